package com.obbera.util.userImport;

public class Crypto
{
    public String Decrypt(String strEncrypt)
    {
        String strDecrypt = "";
        strDecrypt = strEncrypt;
        return strDecrypt;
    }
}
