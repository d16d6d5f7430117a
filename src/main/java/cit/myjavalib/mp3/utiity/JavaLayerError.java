package cit.myjavalib.mp3.utiity;

/**
 * This Error subclass is the base class of all JavaLayer errors.
 */
public class JavaLayerError extends Error
{
    /**
     * Constructs a JavaLayerError without any detail message.
     */
    public JavaLayerError()
    {
        // With no detail message, getMessage() returns null.
        super();
    }
}
