package cit.myjavalib.mp3.utiity;

import java.io.IOException;

/**
 * The <code>Source</code> interface is used as a source of MPEG audio data.
 */

public interface Source
{
    /**
     * Value returned when the number of bytes of the source's input stream is
     * unknown.
     */
    public static final long LENGTH_UNKNOWN = -1;

    /**
     * Reads up to <code> length</code> bytes from the underlying stream. But
     * only the first <code> length</code> bytes will be valid.
     * 
     * @param b
     *            Buffer to read the data into.
     * @param offs
     *            Offset from the beginning of the buffer.
     * @param len
     *            Number of bytes to read.
     * @return The number of bytes actually read or -1 if no byte could be read.
     * @see java.io.InputStream#read(byte[])
     */
    public int read(byte[] b, int offs, int len) throws IOException;

    /**
     * Indicates whether a read from the Source will read data immediately, or
     * will wait and/or block.
     * 
     * @return <true> if a normal read will read data without waiting and/or
     *         blocking.
     */
    public boolean willReadBlock();

    /**
     * Indicates whether the Source supports random access (ability to seek to an
     * arbitrary position in the stream).
     * 
     * @return <true> if the source supports random access, <false> otherwise.
     */
    public boolean isSeekable();

    /**
     * Return the total number of bytes in the stream, if known.
     * 
     * @return the length of the stream or <code> LENGTH_UNKNOWN</code>
     */
    public long length();

    /**
     * Return the current position in the stream, specified as the number of
     * bytes from the beginning of the stream.
     * 
     * @return the current position in the stream or <code> LENGTH_UNKNOWN</code>
     */
    public long tell();

    /**
     * Return to the specified position in the stream (the number of bytes from
     * the beginning of the stream).
     * 
     * @return the current position in the stream (after seeking) or <code>
     * LENGTH_UNKNOWN</code>
     */
    public long seek(long to);

}
