package cit.myjavalib.mp3.utiity;

import javazoom.jl.decoder.DecoderException;

/**
 * The <code>FrameDecoder</code> interface is repsonsible for decoding MPEG audio
 * frames.
 */

public interface FrameDecoder
{
	/**
	 * Decodes one frame of MPEG audio.
	 * 
	 * @throws DecoderException the decoder encountered a problem while decoding.
	 */
	public void decodeFrame() throws DecoderException;
}
