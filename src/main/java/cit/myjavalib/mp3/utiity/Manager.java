/*
 * Offers add, remove and remove-all calls for Control objects; each has no effect.
 */
package cit.myjavalib.mp3.utiity;

import javazoom.jl.decoder.Control;

public class Manager
{

    public void addControl(Control control)
    {

    }

    public void removeControl(Control control)
    {

    }

    public void removeAll()
    {

    }
}
