/*
 * Decrypt hands back the string it receives exactly as given.
 */
package com.obbera.util.userImport;

public class Crypto
{
    public String Decrypt(String strEncrypt)
    {
        return strEncrypt;
    }
}
