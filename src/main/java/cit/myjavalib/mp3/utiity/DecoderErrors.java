package cit.myjavalib.mp3.utiity;

public interface DecoderErrors extends JavaLayerErrors
{
	/**
	 * Codes are offsets from DECODER_ERROR, so these are 0x200 to 0x202.
	 */
	static final int	UNKNOWN_ERROR = DECODER_ERROR+0;
	
	/**
	 * The layer IV algorithm is not and will not be supported.
	 */
	static final int	UNSUPPORTED_LAYER = DECODER_ERROR+1;
	
	static final int	ILLEGAL_SUBBAND_ALLOCATION = DECODER_ERROR+2;
}
