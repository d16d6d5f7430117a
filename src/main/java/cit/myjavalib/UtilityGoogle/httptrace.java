/*
 * Builds an applet that sends a hand-written HTTP/1.0 HEAD or GET request over a raw socket,
 * either straight to the host or through a proxy typed as host[:port], and shows the request, the
 * response headers and up to 2048 body bytes in a text area. init lays out the form, start clears
 * the output and runs run once on a new thread, and the Send button calls run again on the event
 * thread. newSocket must set the shared sock, sin and sout fields before send, flushOutput, readLn
 * and closeSocket use them. When the URL field is empty, run makes no request: it fills the field
 * with the code base host and port and copies the Navigator proxy preferences into system
 * properties.
 */
package cit.myjavalib.UtilityGoogle;

import java.applet.Applet;
import java.awt.Button;
import java.awt.Choice;
import java.awt.Event;
import java.awt.Font;
import java.awt.Label;
import java.awt.TextArea;
import java.awt.TextField;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.Socket;
import java.net.URL;
import java.util.Properties;

public class httptrace extends java.applet.Applet implements Runnable {
    Label label1;
    TextField where;
    Button sendBttn;
    Label label2;
    Choice method;
    TextArea textWin;
    TextField status;
    Label label3;
    Button clearBttn;
    Label label4;
    TextField proxy;
    public void init() {
	// With a null layout each component keeps the bounds given by reshape, and nothing is moved
	// when the applet is resized.
	setLayout(null);
	resize(432, 302);
	label1 = new Label("URL: ");
	label1.reshape(12,12,36,19);
	add(label1);
	where = new TextField();
	where.reshape(48,12,324,20);
	add(where);
	sendBttn = new Button();
	sendBttn.setLabel("Send");
	sendBttn.reshape(372,12,48,20);
	add(sendBttn);
	label2 = new Label("Method: ");
	label2.reshape(12,37,48,19);
	add(label2);
	method = new Choice();
	// Each item ends in a space because run sends the selected item directly in front of the path,
	// which forms a request line such as "GET /index.html".
	method.addItem("HEAD ");
	method.addItem("GET ");
	add(method);
	method.reshape(60,37,60,20);
	textWin = new TextArea();
	textWin.reshape(12,64,408,206);
	textWin.setFont(new Font("Courier", Font.PLAIN, 12));
	add(textWin);
	status = new TextField();
	status.reshape(56,276,316,20);
	add(status);
	label3 = new Label("Status: ");
	label3.reshape(12,276,44,19);
	add(label3);
	clearBttn = new Button();
	clearBttn.setLabel("Clear");
	clearBttn.reshape(372,276,48,20);
	add(clearBttn);
	label4 = new Label("Proxy Server: ", Label.RIGHT);
	label4.reshape(120,37,80,19);
	add(label4);
	proxy = new TextField();
	add(proxy);
	proxy.reshape(200,37,218,20);

	// On Solaris enlarge the form
	String os = System.getProperty("os.name");
	// On SunOS the same components are placed again with a height of 28 pixels and slightly
	// shifted positions.
	if (os.equals("SunOS")) {	
	    // Enlarge the labels
	    label1.reshape(12,12,36,28);
	    where.reshape(48,12,324,28);
	    sendBttn.reshape(372,12,48,28);
	    label2.reshape(12,40,48,28);
	    method.reshape(72,40,60,28);
	    textWin.reshape(12,69,408,206);
	    status.reshape(56,276,316,28);
	    label3.reshape(12,276,44,28);
	    clearBttn.reshape(372,276,48,28);
	    label4.reshape(144,40,60,28);
	    proxy.reshape(204,40,216,28);
	}
    }
    // Fields and methods below here
	
    private Thread theThread = null;
    protected Socket sock;
    protected DataInputStream sin;
    protected BufferedOutputStream sout;

    public void start() {
	textWin.setText("");
	status.setText("Ready");
	// A thread is created only while the field is null, and stop sets it back to null, so a later
	// start can launch a new one.
	if (theThread == null) {
	    theThread = new Thread(this);
	    theThread.start();
	}
    }
    public void stop() {
	if (theThread != null && theThread.isAlive())
	    theThread.stop();
	theThread = null;
    }

    public void run() {
	try {
	    String s = where.getText();
	    if (s.length() == 0) {
		where.setText(getHost());
		setNavigatorProxyProperties();
		return;
	    } else if (!s.startsWith("http://"))
		s = "http://"+s;
	    URL url = new URL(s);
	    int port = url.getPort();
	    // URL.getPort returns -1 when the URL names no port, so 80 is used in that case.
	    if (port < 0)
		port = 80;
	    status.setText("Connecting to host...");
	    String prxy = proxy.getText();
	    // Without a proxy the request line carries only the path and query, with "/" when that is
	    // empty; with a proxy, s keeps the full absolute URL.
	    if (prxy.length() == 0) {
		newSocket(url.getHost(), port, 1024);
		s = url.getFile();
		if (s.length() == 0)
		    s = "/";
	    } else {
		// For example, "cache:3128" connects to host "cache" on port 3128. A value with no colon
		// uses port 80, and a port that is not a number throws NumberFormatException, which the
		// Throwable handler shows in the status field.
		int i = prxy.indexOf(':');
		if (i == -1)
		    newSocket(prxy, 80, 1024);
		else
		    newSocket(prxy.substring(0,i),
			      Integer.parseInt(prxy.substring(i+1)),
			      1024);
	    }
	    status.setText("Sending HTTP request...");
	    send(method.getSelectedItem());
	    send(s);
	    // This ends the request line and adds two headers; the Host line below ends with a blank
	    // line, which closes the header block.
	    send(" HTTP/1.0\r\nAccept: */*\r\nUser-Agent: Java/1.1\r\n");
	    send("Host: "+url.getHost()+':'+port+"\r\n\r\n");
	    status.setText("Flushing output stream...");
	    flushOutput();
	    println();
	    status.setText("Reading response...");
	    // If a read waits longer than 15 seconds, it throws InterruptedIOException, which the
	    // first catch reports.
	    sock.setSoTimeout(15000);
	    int len = -1;
	    // Headers are read until the first empty trimmed line. When Content-Length appears more
	    // than once, the last value is kept.
	    while ((s = readLn()).length() != 0) {
		println(s);
		s = s.toLowerCase();
		if (s.startsWith("content-length:")) {
		    s = s.substring(15).trim();
		    len = Integer.parseInt(s);
		}
	    }
	    println();
	    // The body is read only for GET, at index 1, and only when the length is not declared as
	    // 0. With len 500, exactly 500 bytes are read; with 5000, the first 2048 are read; with no
	    // header (-1), a single read returns up to 2048 bytes, possibly fewer.
	    if (len != 0 && method.getSelectedIndex() != 0) {
		int i = (len >= 0 && len <= 2048) ? len : 2048;
		byte[] buf = new byte[i];
		if (len > 0)
		    sin.readFully(buf);
		else
		    i = sin.read(buf, 0, i);
		// read returns -1 at end of stream, so the count is clamped to 0 before the String is
		// built.
		if (i < 0)
		    i = 0;
		println(new String(buf, 0, i));
		print("\n\n");
	    }
	    closeSocket();
	    status.setText("Ready");
	} catch (InterruptedIOException e) {
	    status.setText("Read timeout expired");
	    closeSocket();
	} catch (Throwable e) {
	    status.setText(e.toString());
	    if (sock != null)
		closeSocket();
	}
    }
    public boolean action(Event event, Object arg) {
        if (event.target == sendBttn) {
	    // Here run executes on the event thread, so the form does not respond until the response
	    // arrives or the read times out.
	    run();
	    return true;
	} else if (event.target == clearBttn) {
	    textWin.setText("");
	    status.setText("");
	    return true;
	} else
	    return super.action(event, arg);
    }

    protected void newSocket(String host, int port, int bufSize) throws IOException {
	sock = new Socket(host, port);
	sin = new DataInputStream(
            new BufferedInputStream(sock.getInputStream(), bufSize));
	sout = new BufferedOutputStream(sock.getOutputStream(), bufSize);
    }
    protected void send(String s) throws IOException {
	print(s);
	sout.write(s.getBytes());
    }
    protected String readLn() throws IOException {
	// DataInputStream.readLine ends a line at \n, \r or \r\n, and trim also removes any remaining
	// whitespace.
	return sin.readLine().trim();
    }
    protected void flushOutput() throws IOException {
	sout.flush();
    }
    protected void closeSocket() {
	try {
            sock.close();
	} catch (IOException e) {}
    }
    protected String getHost() {
	URL url = getCodeBase();
	int port = url.getPort();
	return url.getHost()+':'+(port > 0 ? port : 80);
    }
    public void print(String s) {
	textWin.appendText(s);
    }
    public void println(String s) {
	textWin.appendText(s+'\n');
    }
    public void println() {
	textWin.appendText("\n");
    }

    // Search for the Navigator user preferences 
    // and retrieve the proxy server info
    public static void setNavigatorProxyProperties() {
	try {
	    // If defined in System, do not bother
	    String s = System.getProperty("network.proxy.type");
	    // When network.proxy.type is already a system property, the preferences file is not read.
	    if (s != null)
		return;

	    // Search for the Navigator perferences file
	    s = System.getProperty("user.home");
	    int j = s.length();
	    if (s.charAt(j-1) != File.separatorChar)
		s += File.separator;
	    File f = new File(s+"prefs.js");
	    // prefs.js in the home directory is tried first, then preferences.js. If neither exists,
	    // FileReader throws and the outer catch ends the method without a message.
	    if (!f.exists())
		f = new File(s+"preferences.js");
            BufferedReader in = new BufferedReader(new FileReader(f));
	
	    // Parse the Navigator preferences into a Properties object
	    Properties pref = new Properties();
	    while ((s = in.readLine()) != null) {
		if (s.indexOf("user_pref") < 0)
		    continue;
		// Get the Navigator prefence key
		int i = s.indexOf('"') + 1;
		if (i < 1)
		    continue;
		// For the line user_pref("network.proxy.http", "cache"); the name is the text between the
		// first two quotes. The value is the text from the first comma after the name up to the
		// last ')', trimmed, with one pair of enclosing quotes removed, which gives cache; an
		// unquoted value such as 3128 is kept as it is.
		j = s.indexOf('"', i);
		if (j < 0)
		    continue;
		String name = s.substring(i, j);
		// Get the Navigator prefence value
		i = s.indexOf(',', j) + 1;
		if (i < 1)
		    continue;
		j = s.lastIndexOf(')');
		if (j < i)
		    continue;
		s = s.substring(i,j).trim();
		i = s.length() - 1;
		if (i > 0 && s.charAt(0) == '"' && s.charAt(i) == '"')
		    s = s.substring(1,i);
		// Store the pref in a properties object
		pref.put(name, s);
	    }
	    in.close();

	    // Publish the proxy properties using System.setProperties()
	    Properties sys = System.getProperties();
	    s = pref.getProperty("network.proxy.type");
	    if (s == null)
	    	s = "0";
	    sys.put("network.proxy.type", s);
	    if (s.equals("1")) {
		// Set socks proxy
		s = pref.getProperty("network.hosts.socks_server");
		if (s != null)
		    sys.put("socksProxyHost", s);
		s = pref.getProperty("network.hosts.socks_serverport");
		if (s != null)
		    sys.put("socksProxyPort", s);
		// Set HTTP proxy
		s = pref.getProperty("network.proxy.http");
		if (s != null)
		    sys.put("http.proxyHost", s);
		s = pref.getProperty("network.proxy.http_port");
		if (s != null)
		    sys.put("http.proxyPort", s);
		// Set HTTPS (SSL) proxy
		s = pref.getProperty("network.proxy.ssl");
		if (s != null)
		    sys.put("https.proxyHost", s);
		s = pref.getProperty("network.proxy.ssl_port");
		if (s != null)
		    sys.put("https.proxyPort", s);
		// Set FTP proxy
		s = pref.getProperty("network.proxy.ftp");
		if (s != null)
		    sys.put("ftpProxyHost", s);
		s = pref.getProperty("network.proxy.ftp_port");
		if (s != null)
		    sys.put("ftpProxyPort", s);
	    }
	    System.setProperties(sys);
	} catch (Throwable e) {
	}
    }
}
