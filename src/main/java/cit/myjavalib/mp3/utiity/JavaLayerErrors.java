/*
 * Base error codes; DecoderErrors adds small offsets to DECODER_ERROR.
 */
package cit.myjavalib.mp3.utiity;

public interface JavaLayerErrors
{
	int BITSTREAM_ERROR = 0x100;
	int DECODER_ERROR = 0x200;
}
