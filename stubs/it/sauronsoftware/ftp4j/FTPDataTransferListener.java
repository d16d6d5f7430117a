package it.sauronsoftware.ftp4j;

/**
 * Stand-in for ftp4j's FTPDataTransferListener (ftp4j is on no registry), written from its callers
 * (cit.myjavalib.jFtpFileTransfer): the events of one upload or download, called on the thread
 * that runs the transfer.
 */
public interface FTPDataTransferListener {

    void started();

    void transferred(int length);

    void completed();

    void aborted();

    void failed();
}
