package it.sauronsoftware.ftp4j;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPReply;

/**
 * Stand-in for ftp4j's FTPClient (ftp4j is on no registry), written from its callers
 * (cit.myjavalib.Utilityftp, cit.myjavalib.jFtpFileTransfer), with the protocol work done by
 * commons-net. A refused command throws an IOException whose message is the server's reply text
 * without its code. Once a transfer has started, its end is told to the listener only: completed
 * (after the server has confirmed the transfer), aborted or failed. An upload without a listener
 * throws instead when it does not complete.
 */
public class FTPClient {

    public static final int TYPE_BINARY = FTP.BINARY_FILE_TYPE;

    private static final int CHUNK = 8192;

    private final org.apache.commons.net.ftp.FTPClient ftp = new org.apache.commons.net.ftp.FTPClient();
    private boolean passive = true;
    private Closeable dataStream = null;
    private boolean abortRequested = false;
    private boolean sendAbor = false;

    /**
     * The host may carry a port as "host:port"; without it the FTP port 21 is used.
     */
    public void connect(String host) throws IOException {
        int i = host.indexOf(':');
        if (i > 0 && i == host.lastIndexOf(':'))
            ftp.connect(host.substring(0, i), Integer.parseInt(host.substring(i + 1)));
        else
            ftp.connect(host);
        if (!FTPReply.isPositiveCompletion(ftp.getReplyCode())) {
            IOException e = error();
            ftp.disconnect();
            throw e;
        }
    }

    public void login(String user, String password) throws IOException {
        if (!ftp.login(user, password))
            throw error();
    }

    /**
     * With sendQuitCommand the server is sent QUIT before the connection is closed.
     */
    public void disconnect(boolean sendQuitCommand) throws IOException {
        try {
            if (sendQuitCommand)
                ftp.logout();
        } finally {
            ftp.disconnect();
        }
    }

    public void createDirectory(String directory) throws IOException {
        if (!ftp.makeDirectory(directory))
            throw error();
    }

    public void changeDirectory(String directory) throws IOException {
        if (!ftp.changeWorkingDirectory(directory))
            throw error();
    }

    public void deleteFile(String path) throws IOException {
        if (!ftp.deleteFile(path))
            throw error();
    }

    public void rename(String oldPath, String newPath) throws IOException {
        if (!ftp.rename(oldPath, newPath))
            throw error();
    }

    public void setPassive(boolean passive) {
        this.passive = passive;
    }

    public void setType(int type) throws IOException {
        if (!ftp.setFileType(type))
            throw error();
    }

    public FTPFile[] list(String path) throws IOException {
        dataMode();
        org.apache.commons.net.ftp.FTPFile[] files = ftp.listFiles(path);
        if (!FTPReply.isPositiveCompletion(ftp.getReplyCode()))
            throw error();
        FTPFile[] result = new FTPFile[files.length];
        for (int i = 0; i < files.length; i++)
            result[i] = new FTPFile(files[i].getSize());
        return result;
    }

    /**
     * Sends the file under its own name into the current remote directory.
     */
    public void upload(File file, FTPDataTransferListener listener) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            dataMode();
            OutputStream out = ftp.storeFileStream(file.getName());
            if (out == null)
                throw error();
            transfer(in, out, out, listener);
        } finally {
            in.close();
        }
    }

    /**
     * Sends the file like upload(file, listener), and throws when the transfer does not complete.
     */
    public void upload(File file) throws IOException {
        final boolean[] completed = {false};
        upload(file, new FTPDataTransferListener() {
            public void started() {}
            public void transferred(int length) {}
            public void completed() { completed[0] = true; }
            public void aborted() {}
            public void failed() {}
        });
        if (!completed[0])
            throw error();
    }

    public void download(String remoteFile, File localFile, FTPDataTransferListener listener) throws IOException {
        OutputStream out = new FileOutputStream(localFile);
        try {
            dataMode();
            InputStream in = ftp.retrieveFileStream(remoteFile);
            if (in == null)
                throw error();
            transfer(in, out, in, listener);
        } finally {
            out.close();
        }
    }

    /**
     * Stops the running transfer by closing its data connection; its listener is told aborted.
     * With sendAborCommand the server is also sent ABOR. With no transfer running it does nothing.
     */
    public synchronized void abortCurrentDataTransfer(boolean sendAborCommand) throws IOException {
        if (dataStream == null)
            return;
        abortRequested = true;
        sendAbor = sendAborCommand;
        dataStream.close();
    }

    private void transfer(InputStream in, OutputStream out, Closeable data, FTPDataTransferListener listener) throws IOException {
        synchronized (this) {
            dataStream = data;
            abortRequested = false;
        }
        listener.started();
        try {
            byte[] buffer = new byte[CHUNK];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                listener.transferred(n);
            }
        } catch (IOException e) {
            // the data connection was closed by an abort or has failed
        }
        boolean aborted;
        synchronized (this) {
            dataStream = null;
            aborted = abortRequested;
        }
        data.close();
        boolean confirmed;
        try {
            // reads the server's reply to the transfer
            confirmed = ftp.completePendingCommand();
            if (aborted && sendAbor)
                ftp.abort();
        } catch (IOException e) {
            confirmed = false;
        }
        if (aborted)
            listener.aborted();
        else if (confirmed)
            listener.completed();
        else
            listener.failed();
    }

    private void dataMode() {
        if (passive)
            ftp.enterLocalPassiveMode();
        else
            ftp.enterLocalActiveMode();
    }

    /**
     * The server's last reply, without its code.
     */
    private IOException error() {
        StringBuilder text = new StringBuilder();
        for (String line : ftp.getReplyStrings()) {
            if (text.length() > 0)
                text.append('\n');
            text.append(line.matches("\\d{3}[ -].*") ? line.substring(4) : line);
        }
        return new IOException(text.toString());
    }
}
