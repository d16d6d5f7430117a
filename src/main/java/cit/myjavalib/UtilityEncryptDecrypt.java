/*
 * Encrypts or decrypts byte buffers and whole files with a key derived from a password. Each
 * public method funnels into EncryptDecryptBuffer, which builds a fresh key and cipher on every
 * call from the password, the salt and the iteration count. The file path reads the entire file
 * into memory, transforms it, then writes the result out. Failures surface as the inner
 * EncryptDecryptException. The underlying cause's text is kept in an instance field that the
 * exception's toString appends, so the message shows the latest failure recorded on this object.
 */
package cit.myjavalib;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.security.AlgorithmParameters;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

/**
 * Password-based encryption and decryption of buffers and files
 * (PBEWithMD5AndDES).
 */
public class UtilityEncryptDecrypt
{
    private AlgorithmParameters algParams;
    private PBEKeySpec pbeKeySpec;
    private PBEParameterSpec pbeParamSpec;
    private SecretKeyFactory keyFac;

    // Salt
    private byte[] salt =
    {
          (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00,
          (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00
    };

    // Iteration count
    private int count = 20;
    /**
     * Set by the private workers on failure and read lazily by EncryptDecryptException.toString,
     * so a wrapper that throws a fresh exception still reports the inner cause.
     */
    private String g_exception_msg;

    public UtilityEncryptDecrypt()
    {
    }

    /**
     * Decryption must use the same password, salt and count used to encrypt, or doFinal normally
     * fails and an EncryptDecryptException is thrown.
     */
    public byte[] DecryptBuffer(byte []BufferIn, String Password) throws EncryptDecryptException
    {   
        try
        {
            return( EncryptDecryptBuffer(false,BufferIn,Password) );
        }
        catch (Exception e)
        {
            throw new EncryptDecryptException();
        }
    }

    public byte[] EncryptBuffer(byte []BufferIn, String Password) throws EncryptDecryptException
    {   
        try
        {
            return( EncryptDecryptBuffer(true,BufferIn,Password) );
        }
        catch (Exception e)
        {
            throw new EncryptDecryptException();
        }
    }

	/**
	 * A null FileOut writes the result back over FileIn.
	 */
	private void EncryptDecryptFile(boolean Encrypt,
                                    String FileIn, 
                                    String FileOut,  
                                    String Password) throws EncryptDecryptException
	{
		byte [] BufferIn;
        byte [] BufferOut;

        DataInputStream in;
        DataOutputStream out;

        try
        {
            FileInputStream fileIn  = new FileInputStream(FileIn);
            in = new DataInputStream(fileIn);
            try
            {
                // The buffer is sized from available(). readFully then throws if the stream ends
                // before len bytes arrive.
                int len = in.available();
                BufferIn = new byte[len];
                BufferOut = new byte[len];

                in.readFully(BufferIn);
            }
            finally
            {
                in.close();
            }

            // The input stream is already closed here, before FileOutputStream truncates the path.
            // This ordering matters when the output is the input file.
            BufferOut = EncryptDecryptBuffer(Encrypt,BufferIn,Password);

            // Without an output file the input file is overwritten
            FileOutputStream fileOut;
            if (FileOut != null)
            {
                fileOut = new FileOutputStream(FileOut);
            }
            else
            {
                fileOut = new FileOutputStream(FileIn);
            }

            out = new DataOutputStream(fileOut);

            try
            {
                out.write(BufferOut,0,BufferOut.length);
            }
            finally
            {
                out.close();
            }
        }
        catch (Exception e)
        {
            g_exception_msg = e.toString();
            throw new EncryptDecryptException();
        }
	}
	/**
	 * The new exception still carries the cause text, since toString reads g_exception_msg from
	 * this instance.
	 */
	public void EncryptFile(String FileIn, String FileOut,  String Password) throws EncryptDecryptException
	{
        try
        {
            EncryptDecryptFile(true,FileIn,FileOut,Password);
        }
        catch (Exception e)
        {
            throw new EncryptDecryptException();
        }
	}

	public void DecryptFile(String FileIn, String FileOut,  String Password) throws EncryptDecryptException
	{
        try
        {
            EncryptDecryptFile(false,FileIn,FileOut,Password);
        }
        catch (Exception e)
        {
            throw new EncryptDecryptException();
        }
	}

    // Encrypts or decrypts the whole buffer with a key derived from the password.
    private byte [] EncryptDecryptBuffer(boolean Encrypt, 
                                         byte [] BufferIn,
                                         String Password) throws EncryptDecryptException
    {
        // A null password throws NullPointerException outside the try, so g_exception_msg is not
        // updated. The public wrappers still convert it to EncryptDecryptException.
        char psw[] = new char[Password.length()];
                
        Password.getChars(0,Password.length(),psw,0);

        try
        {
            // Create PBE parameter spec
            pbeParamSpec = new PBEParameterSpec(salt, count);

            // Create PBE Cipher
            pbeKeySpec = new PBEKeySpec(psw);
            // These fields are reassigned on every call, so they hold only the last call's
            // objects.
            keyFac = SecretKeyFactory.getInstance("PBEWithMD5AndDES");
            SecretKey pbeKey = keyFac.generateSecret(pbeKeySpec);
            Cipher pbeCipher = Cipher.getInstance("PBEWithMD5AndDES");

            if (Encrypt)
       	        pbeCipher.init(Cipher.ENCRYPT_MODE, pbeKey, pbeParamSpec);
            else
       	        pbeCipher.init(Cipher.DECRYPT_MODE, pbeKey, pbeParamSpec);

            // doFinal transforms the whole buffer in one step. With the usual padding, encryption
            // rounds up to the 8-byte DES block, e.g. 13 bytes become 16 and 16 become 24.
            byte [] ciphertext = pbeCipher.doFinal(BufferIn);
            
            return( ciphertext );
        }
        catch (Exception e)
        {
            g_exception_msg = e.toString();
            throw new EncryptDecryptException();
        }
    }


    /**
     * Thrown when an EncryptDecrypt file or buffer operation fails.
     */
    public class EncryptDecryptException extends Exception
    {
        EncryptDecryptException()
        {
            super("EncryptDecrypt Exception: ");
        }

        public String toString()
        {
            // If no cause was recorded, append(null) yields the text "EncryptDecrypt Exception:
            // null".
            return( new StringBuffer(this.getMessage()).append(g_exception_msg).toString() );
        }
    }
}
