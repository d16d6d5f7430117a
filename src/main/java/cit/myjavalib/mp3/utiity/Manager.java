package cit.myjavalib.mp3.utiity;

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
