package com.obbera.util.userImport;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class ResourceBundleUtil
{
    //Properties container main file resources
    private static ResourceBundle resource = null;
    private final String strLocale="en";

    /**
     * Method GetString.
     * @param key key property
     * @return String property
     */
    public static String getString(String key)
    {
        if(resource == null)
        {
            try
            {
                Locale currentLocale = new Locale("en","US");
                resource = ResourceBundle.getBundle(currentLocale + "/properties/resources",currentLocale);
            } 
            catch(MissingResourceException e)
            {
                // resource stays null, an empty string is returned below
            }
        }
        if(resource != null)
        {
            if(key != null)
            {
                return resource.getString(key);
            }
        }
        return "";
    }
}
