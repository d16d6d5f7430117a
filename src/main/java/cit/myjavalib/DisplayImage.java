/*
 * Exposes jDisplayImage under this class name, adding nothing to it.
 */
package cit.myjavalib;

public class DisplayImage extends jDisplayImage
{}
