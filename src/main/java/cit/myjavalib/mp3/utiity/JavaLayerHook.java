/*
 * Callback that supplies an InputStream for a named resource.
 */
package cit.myjavalib.mp3.utiity;

import java.io.InputStream;

public interface JavaLayerHook
{
    public InputStream getResourceAsStream(String name);
}
