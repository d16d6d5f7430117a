package it.sauronsoftware.ftp4j;

/**
 * Stand-in for ftp4j's FTPFile (ftp4j is on no registry), written from its callers
 * (cit.myjavalib.jFtpFileTransfer): one entry of a remote listing, of which only the size is read.
 */
public class FTPFile {

    private final long size;

    FTPFile(long size) {
        this.size = size;
    }

    public long getSize() {
        return size;
    }
}
