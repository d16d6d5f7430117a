package cit.myjcomponents;

import org.jdesktop.swingx.StackLayout;

/**
 * Layout of jImageChooser: SwingX StackLayout, every component fills the container and the
 * components added with "top" are painted over the ones added before.
 */
public class jStackLayout extends StackLayout {
}
