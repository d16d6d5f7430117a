/*
 * Reads hardware addresses of the machine's network interfaces and renders each as Arrays.toString
 * of its signed bytes. getValidMacAddress concatenates such strings, isValidMacAddress checks a
 * stored concatenation against the current interfaces, and getLocalHostMacAddress reads the local
 * host's interface. "[null]" stands for no address or a failure.
 */
package cit.myjavalib;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Arrays;
import java.util.Enumeration;

// **************************************************************************************
public class UtilityNet {

    
    /**
     * Interfaces without a hardware address are skipped, and the rest are appended in enumeration
     * order until nMAC are taken. An nMAC of 0 or less still returns the first one.
     */
    public String getValidMacAddress(int nMAC) {
        String retVal = ""; int n = 0;
        try {
            Enumeration<NetworkInterface> nets = NetworkInterface.getNetworkInterfaces();

            while (nets.hasMoreElements()) {
                NetworkInterface netint = nets.nextElement();
                if (netint.getHardwareAddress() != null) {
                    retVal += Arrays.toString(netint.getHardwareAddress());
                    n++;
                    if (n >= nMAC) return retVal;
                }
            }
        }
        catch (Exception e) {
            retVal = "[null]"; return retVal;
            
        }
        
        if (n==0) {
            retVal = "[null]"; return retVal;
        }
        else               return retVal;
    }
    
    
    public String getValidMacAddress() {
        return getValidMacAddress(1);
    }
    
    
    
    public boolean isValidMacAddress(String macAddr) {
        // Splitting on ] and adding it back recovers each bracketed address from a concatenation;
        // any one matching a current interface gives true.
        String[] macs = macAddr.split("]");
        
        try {
            Enumeration<NetworkInterface> nets = NetworkInterface.getNetworkInterfaces();

            while (nets.hasMoreElements()) {
                NetworkInterface netint = nets.nextElement(); 
                if (netint.getHardwareAddress() != null) {
                    for (int i=0; i<macs.length; i++) 
                        if (Arrays.toString(netint.getHardwareAddress()).equals(macs[i] + "]"))  return true;
                }
            }
            
            return false;
        }
        catch (Exception e) {
            return false;
        }
        
    }
    
    public String getLocalHostMacAddress() {
        String retVal = "";
        try {
            InetAddress address = InetAddress.getLocalHost();
            NetworkInterface netint = NetworkInterface.getByInetAddress(address);

            if (netint.getHardwareAddress() == null) {
                retVal = "[null]";
                return retVal;
            }
            else {
                retVal = Arrays.toString(netint.getHardwareAddress());        
                return retVal;
            } 
        }
        catch (Exception e) {
            retVal = "[null]";
            return retVal;
        }
    }


}
