package com.obbera.util.userImport;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.Vector;

/**
 * Main FileUtil Class.
 * This class has methods to move file and extract data
 */
public class FileUtil
{
	/**
	 * Method is used to move File into a dated subfolder of its parent folder
	 * @param fileName Filename to be move to new location
	 * @throws IOException any IO Exception error occured
	 */
        public static void moveFile(String fileName) throws IOException
        {
                File sourceFile = new File(fileName);
                if (sourceFile.exists() && sourceFile.isFile())
                {
                        if (!sourceFile.canRead())
                        {
                                throw new IOException("Move File sourcefile is unreadable " + fileName);
                        }
                        String destinationName = getDestinationFileName(sourceFile.getParent(),sourceFile.getName());
                        File destinationFile = new File(destinationName);
                        //try to move
                        boolean success = sourceFile.renameTo(destinationFile);
                        //if cant move.
                        if (!success)
                        {
                                throw new IOException("Move File can't move file to destination " + destinationName);
                        }
                }
                else
                {
                	throw new IOException("Move File no such a file " + fileName);
                }
        }
        /**
         * Method is used to generate new filename for the destination path
         * @param parentPath parent path of the move file
         * @param fileName current filename of the move file
         * @return Destination file name
         */
        private static String getDestinationFileName(String parentPath, String fileName)
        {
            //new decimal format
            DecimalFormat dformat = new DecimalFormat("00");
            String strReturn = "";
            //Generate using current date. DDMMYYYY\\Filename_%%.txt
            //get current date in DDMMYYYY
            String destinationPath = parentPath + File.separator + getCurrentDateFolder();
            //new destination file object
            File destination = new File(destinationPath);
            // if no path is  availble, create new one
            if (!destination.exists())
            {
                 destination.mkdir();
            }
            //get all file list exist in destination folder
            File[] files = destination.listFiles();
            //no file exist, -- new file will be 01
            if  (files == null ||  files.length == 0)
            {

                strReturn = destinationPath +  File.separator + fileName.substring(0,fileName.lastIndexOf(".")) + "_" + dformat.format(1) + ".txt";
            }
            else
            {
                    //there is file exist, new filename will be append base on numer that append in latest filename
                    Vector numbers = new Vector();

                    for(int i=0; i < files.length; i++)
                    {
                            if (filterExtension(files[i],".txt"))
                            {
                                String filesName = files[i].getName();
                                String tmp = filesName.substring(filesName.lastIndexOf("_") + 1, filesName.lastIndexOf("."));
                                if (tmp != null  && tmp.matches("[0-9]+"))
                                {
                                      numbers.add(new Integer(tmp));
                                }
                            }
                    }
                    
                    strReturn = destinationPath + File.separator + fileName.substring(0,fileName.lastIndexOf("."))  + "_" + dformat.format(getMaximum(numbers) + 1) + ".txt";
            }
            return strReturn;
        }
        /**
         * Method is user to get maximum value from Vector object
         * @param numbers Vector object that will retrive the highest
         * value from it
         * @return int high value of it.
         * */
        private static int getMaximum(Vector numbers)
        {
                if (numbers.isEmpty())
                {
                        return 0;
                }
                Vector myVector = (Vector) numbers.clone();
                Collections.sort(myVector);
                return ((Integer) myVector.elementAt(myVector.size() -1)).intValue();
        }
        /**
         * Method used as filter current file  to get only .txt file type
         * @param file file object to be test
         * @param extension any other extension that require to test
         * @return boolean true if match false if not match.
         */
        private static boolean filterExtension(File file, String extension)
        {
                return file.getName().endsWith(extension);
        }
        /**
         * Method to retrive current date in DDMMYYYY format
         * [13032008] = 13th March 2008
         * @return String filename
         */
        private static String getCurrentDateFolder()
        {
            GregorianCalendar calendar = new GregorianCalendar();
            DecimalFormat dformat = new DecimalFormat("00");
            return dformat.format(calendar.get(calendar.DATE)) +  dformat.format(calendar.get(calendar.MONTH) + 1) +  String.valueOf(calendar.get(calendar.YEAR));
        }
        public static void main(String args[])
        {
            try
            {
        	    FileUtil.moveFile("D:/Training/testData.txt");
            }
            catch(IOException ioe)
            {
            	ioe.printStackTrace();
            }
        }

       
}
