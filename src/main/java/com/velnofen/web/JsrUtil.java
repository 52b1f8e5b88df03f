package com.velnofen.web;

import java.io.File;
import java.util.Calendar;
import java.util.Random;

public class JsrUtil {
    /** Constants for Utility*/
    final static String COPYRIGHT = "Copyright 1998-2001, Sample Software.  See: www.sample-software.example/copyright.";

    //blanks used for padding, 50 at a time
    static final char[] blank = {' ', ' ', ' ', ' ', ' ', ' ', ' ', ' ', ' ', ' ',
            ' ', ' ', ' ', ' ', ' ', ' ', ' ', ' ', ' ', ' ',
            ' ', ' ', ' ', ' ', ' ', ' ', ' ', ' ', ' ', ' ',
            ' ', ' ', ' ', ' ', ' ', ' ', ' ', ' ', ' ', ' ',
            ' ', ' ', ' ', ' ', ' ', ' ', ' ', ' ', ' ', ' '};
    Random random; //random number generatior

    /**Simulates a "main" pgm.*/
    static void main(String[] parm) {
        JsrUtil u = new JsrUtil(); //instantiate myself
        u.test(); //now test the getRandom function
    } /*end main simulation*/

    void test() {
        getRandom(4);
        getRandom(4);
        getRandom(4);
        getRandom(4);
    } /*end test method*/

    /**Gets a random String of letters and digits, parmLen characters long.*/
    public String getRandom(int parmLen) {
        byte b[] = new byte[parmLen];
        char c[] = new char[parmLen];
        int bx = 0;
        // The generator is created on the first call and reused by later calls on this instance.
        if (random == null) random = new Random();
        random.nextBytes(b);
        for (int i = 0; i < parmLen; i++) {
            bx = b[i];
            if (bx < 0) bx = -bx;
            if (bx > 255) bx = bx - 255;
            // Byte values arrive here as 1..128 after the sign flip; only 123..128 exceed 0x7a and
            // drop to 1..6, which the next step lifts into the digits.
            if (bx > 0x7a) bx = bx - 0x7a; //might get a 7a..
            // Small values land in 0x30..0x5f, so the two following steps only have to close the
            // gaps around the capitals.
            if (bx < 0x30) bx = bx + 0x30; //push to 0
            // The seven symbols between '9' and 'A' fold back onto digits, e.g. 0x3c becomes 0x33
            // ('3').
            if (bx > 0x39 && bx < 0x41) bx = bx - 9; //push after nine
            // The six symbols between 'Z' and 'a' move into the lower case, e.g. 0x5d becomes 0x66
            // ('f'), so every char is a digit or letter.
            if (bx > 0x5a && bx < 0x61) bx = bx + 9; //push before a
            c[i] = (char) bx;
        } /*end for*/
        return new String(c); //now return it
    } /*end getRandom*/

    /**This routine rights justifies the incoming string, by adding blanks to the front.
                 * @param parmString This is the String to justify
                 * @param parmLen This is the size of the result.
                 * @return String - the full sized string with the justified content*/
    public String padLeft(String parmString, int parmLen) {
        StringBuffer sb = new StringBuffer(parmLen); //build the string
        String tempString;
        if (parmString.length() <= parmLen) {
            int addLen = parmLen - parmString.length(); //get the on the left

            //add the blank to the stringbuffer
            while (addLen > 50) {
                sb = sb.append(blank, 0, 50);
                addLen = addLen - 50;
            }
            tempString = sb.append(blank, 0, addLen).append(parmString).toString(); //this adds blands
            return tempString; //now send it back
        } /*end length ok*/
        // A string longer than parmLen keeps its rightmost chars, e.g. "abcdef" at 4 gives "cdef".
        tempString = parmString.substring((parmString.length() - parmLen), (parmString.length())); //this returns the right length
        return tempString;
    } /*end of padLeft for string*/

    /**This routine rights justifies the incoming number, by adding blanks to the front.
                 * @param parmInt This is the Integer to justify
                 * @param parmLen This is the size of the result.
                 * @return String - the full sized string with the justified content*/
    public String padLeft(int parmInt, int parmLen) {
        String tempString = String.valueOf(parmInt); //get as string
        int digitLen = tempString.length(); //save this
        // Commas come from the digit count without the sign, e.g. 1234567 has 7 digits and gets 2
        // commas, -1234 gets 1.
        int numComma = (digitLen - 1 - (parmInt < 0 ? 1 : 0)) / 3; //get how many comma, sign not counted
        // The commas count toward the width; if the number does not fit, no blanks are added and
        // nothing is cut, so the result may be longer than parmLen.
        int addLen = parmLen - digitLen - numComma; //get the on the left
        StringBuffer sb = new StringBuffer(parmLen); //build the string
        if (addLen > 0) { //will lok time  for non neg
            //add the blank to the stringbuffer
            while (addLen > 50) {
                sb = sb.append(blank, 0, 50);
                addLen = addLen - 50;
            }
            sb = sb.append(blank, 0, addLen).append(tempString); //this adds blands
        } /*end positive*/ else {
            sb = sb.append(tempString);
        }
        int commaPos = sb.length() - 3; //position of commans

        // Each insert shifts only the chars to its right, so stepping left by 3 keeps the earlier
        // positions valid, e.g. "   1234567" becomes "   1,234,567".
        while (numComma > 0) {
            sb.insert(commaPos, ','); //add it
            commaPos = commaPos - 3;
            numComma--;
        } /*end while numComma*/
        tempString = sb.toString();
        return tempString; //now send it back
    } /*end of padLeft for int*/

    /**This routine rights justifies the incoming decimal number, by adding blanks to the front.
                 * @param parmInt This is the Integer to justify
                 * @param parmLen This is the size of the result
                 * @param parmDecimal number of positions after decimals
                 * @return String - the full sized string with the justified content*/
    public String padLeft(int parmInt, int parmLen, int parmDecimal) {
        String tempString = String.valueOf(parmInt); //get as string
        // Zeroes go after the sign, e.g. -5 with 2 decimals gives "-.05".
        while (tempString.length() < parmDecimal + (parmInt < 0 ? 1 : 0)) tempString = (new StringBuffer(tempString)).insert(parmInt < 0 ? 1 : 0, '0').toString();
        int digitLen = tempString.length(); //save this
        // Only the digits before the point are grouped, e.g. 1234567 with 2 decimals gives 1
        // comma.
        int numComma = (digitLen - 1 - parmDecimal - (parmInt < 0 ? 1 : 0)) / 3; //get how many comma, sign not counted
        // The extra 1 reserves room for the decimal point.
        int addLen = parmLen - digitLen - numComma - 1; //get the on the left
        StringBuffer sb = new StringBuffer(parmLen); //build the string
        if (addLen > 0) { //will lok time  for non neg
            //add the blank to the stringbuffer
            while (addLen > 50) {
                sb = sb.append(blank, 0, 50);
                addLen = addLen - 50;
            }
            sb = sb.append(blank, 0, addLen).append(tempString); //this adds blands
        } /*end positive*/ else {
            sb = sb.append(tempString);
        }
        int decimalPos = sb.length() - parmDecimal; //insert auto position
        // With parmDecimal 0 the point goes at the very end of the text.
        sb.insert(decimalPos, '.');
        // Skips the point and three digits to the first comma, e.g. 1234567, width 10, 2 decimals
        // gives " 12,345.67".
        int commaPos = sb.length() - 4 - parmDecimal; //position of commans

        while (numComma > 0) {
            sb.insert(commaPos, ','); //add it
            commaPos = commaPos - 3;
            numComma--;
        } /*end while numComma*/
        tempString = sb.toString();
        return tempString; //now send it back
    } /*end of padLeft for int decimal*/

    /**This routine rights justifies the incoming number, by adding blanks to the front.
                 * @param parmInt This is the Long number to justify
                 * @param parmLen This is the size of the result.
                 * @return String - the full sized string with the justified content*/
    public String padLeft(long parmInt, int parmLen) {
        String tempString = String.valueOf(parmInt); //get as string
        int digitLen = tempString.length(); //save this
        // Same comma rule as the int version, applied to the long text.
        int numComma = (digitLen - 1 - (parmInt < 0 ? 1 : 0)) / 3; //get how many comma, sign not counted
        int addLen = parmLen - digitLen - numComma; //get the on the left
        StringBuffer sb = new StringBuffer(parmLen); //build the string
        if (addLen > 0) { //will lok time  for non neg
            //add the blank to the stringbuffer
            while (addLen > 50) {
                sb = sb.append(blank, 0, 50);
                addLen = addLen - 50;
            }
            sb = sb.append(blank, 0, addLen).append(tempString); //this adds blands
        } /*end positive*/ else {
            sb = sb.append(tempString);
        }
        int commaPos = sb.length() - 3; //position of commans

        while (numComma > 0) {
            sb.insert(commaPos, ','); //add it
            commaPos = commaPos - 3;
            numComma--;
        } /*end while numComma*/
        tempString = sb.toString();
        return tempString; //now send it back
    } /*end padLeft for long*/

    /**This routine rights justifies the incoming decimal number, by adding blanks to the front.
                 * @param parmInt This is the Long to justify
                 * @param parmLen This is the size of the result
                 * @param parmDecimal number of positions after decimals
                 * @return String - the full sized string with the justified content*/
    public String padLeft(long parmInt, int parmLen, int parmDecimal) {
        String tempString = String.valueOf(parmInt); //get as string
        // Zeroes go after the sign, e.g. -5 with 2 decimals gives "-.05".
        while (tempString.length() < parmDecimal + (parmInt < 0 ? 1 : 0)) tempString = (new StringBuffer(tempString)).insert(parmInt < 0 ? 1 : 0, '0').toString();
        int digitLen = tempString.length(); //save this
        // Same comma count as the int version, digits after the point not grouped.
        int numComma = (digitLen - 1 - parmDecimal - (parmInt < 0 ? 1 : 0)) / 3; //get how many comma, sign not counted
        int addLen = parmLen - digitLen - numComma - 1; //get the on the left
        StringBuffer sb = new StringBuffer(parmLen); //build the string
        if (addLen > 0) { //will lok time  for non neg
            //add the blank to the stringbuffer
            while (addLen > 50) {
                sb = sb.append(blank, 0, 50);
                addLen = addLen - 50;
            }
            sb = sb.append(blank, 0, addLen).append(tempString); //this adds blands
        } /*end positive*/ else {
            sb = sb.append(tempString);
        }
        int decimalPos = sb.length() - parmDecimal; //insert auto position
        sb.insert(decimalPos, '.');
        int commaPos = sb.length() - 4 - parmDecimal; //position of commans

        while (numComma > 0) {
            sb.insert(commaPos, ','); //add it
            commaPos = commaPos - 3;
            numComma--;
        } /*end while numComma*/
        tempString = sb.toString();
        return tempString; //now send it back
    } /*end padLeft for long decimal*/

    /**This routine rights justifies the incoming number, by adding zeroes to the front.
                 * @param parmInt This is the Integer to justify
                 * @param parmLen This is the size of the result.
                 * @return String - the full sized string with the justified content*/
    public String padZero(int parmInt, int parmLen) {
        String tempString = String.valueOf(parmInt); //get as string

        if (tempString.length() <= parmLen) {
            //now add the zeroes.
            while (tempString.length() < parmLen) tempString = (new StringBuffer(tempString)).insert(parmInt < 0 ? 1 : 0, '0').toString();
            return tempString;
        } /*end length ok*/
        else {
            // A number too long for the width keeps its rightmost digits, e.g. 12345 at 3 gives
            // "345".
            tempString = tempString.substring((tempString.length() - parmLen), (tempString.length())); //this returns the right length
        } /*end too long*/
        return tempString; //now send it back
    } /*end of padZero for int*/

    /**This routine justifies the incoming String, by adding blanks to the end.
                 * @param parmString This is the String to justify
                 * @param parmLen This is the size of the result.
                 * @return String - the full sized string with the justified content*/
    public String padRight(String parmString, int parmLen) {
        StringBuffer sb = new StringBuffer(parmLen); //build the string
        String tempString;
        if (parmString.length() <= parmLen) {
            int addLen = parmLen - parmString.length(); //get the on the right
            sb = sb.append(parmString); //move for's

            //add the blank to the stringbuffer
            while (addLen > 50) {
                sb = sb.append(blank, 0, 50);
                addLen = addLen - 50;
            }
            tempString = sb.append(blank, 0, addLen).toString(); //this adds blands
        } /*end length ok*/
        else {
            // A string longer than parmLen keeps its leftmost chars, e.g. "abcdef" at 4 gives
            // "abcd".
            tempString = parmString.substring(0, parmLen); //return wanted cut..
        }
        return tempString; //now send it back
    } /*end of padRight*/

    /**This routine returns the standard date/time String: YYYY-MM-DD HH:MM
     * @return String - the String itself*/
    public String getDateTime() {
        Calendar rightNow = Calendar.getInstance();
        // Calendar months start at 0, hence the +1; the year is not padded.
        String today = (new StringBuffer(String.valueOf(rightNow.get(Calendar.YEAR)))).append("-").append(padZero((rightNow.get(Calendar.MONTH) + 1), 2)).append("-").
                         append(padZero(rightNow.get(Calendar.DATE), 2)).append(" ").append(padZero(rightNow.get(Calendar.HOUR_OF_DAY), 2)).append(":").append(padZero(rightNow.get(
                             Calendar.MINUTE), 2)).toString();
        return today;
    } /*end getDateTime*/

    /**This routine returns the standard date/time String with seconds: YYYY-MM-DD HH:MM:SS
     * @return String - the String itself*/
    public String getDateTimeAll() {
        Calendar rightNow = Calendar.getInstance();
        String today = (new StringBuffer(String.valueOf(rightNow.get(Calendar.YEAR)))).append("-").append(padZero((rightNow.get(Calendar.MONTH) + 1), 2)).append("-").
                         append(padZero(rightNow.get(Calendar.DATE), 2)).append(" ").append(padZero(rightNow.get(Calendar.HOUR_OF_DAY), 2)).append(":").append(padZero(rightNow.get(
                             Calendar.MINUTE), 2)).append(":").append(padZero(rightNow.get(Calendar.SECOND), 2)).toString();
        return today;
    } /*end getDateTimeAll*/

    /**Thus method does a search and (essentially) replace operation for strings.
                 * It searches the oldString for occurrances of "from" and replaces them with "to".
                 * For from strings that end with an '=', any value until either a '>' or a blank
                 * will be treated as the replaceable value.
                 * Note: it is not the most efficient algorithm!
                 * @param oldString Is the String to process
                 * @param from String to search for
                 * @param to String to replace it with*/
    public String replaceAll(String oldString, String from, String to) {
        int lenFrom = from.length();
        String newSB = new String();
        // The from string must not be empty, or charAt(-1) throws StringIndexOutOfBoundsException.
        char endFrom = from.charAt(lenFrom-1);
        char numChar=' ';
        int where = 0;
        int last = 0;
        int lenOld = oldString.length();
        where = oldString.indexOf(from);

        //first check for the special "delete"
        if (to.equals("*delete*") && where != -1) {
            // One match anywhere makes the whole result the marker itself; with no match the text
            // comes back unchanged through the loop below.
            newSB = "*delete*"; //simply set and return the constant
            return newSB;
        } else {
            while (where != -1) { //while is there
                newSB = newSB +
                        oldString.substring(last, where) +
                        to; //build wanted part from to and remainder.
                // The next search starts after the consumed text, so inserted text is never
                // searched again and matches never overlap.
                last = where + lenFrom; //now move

                //if last char is = see what it really is.. sometimes a blank or > follows..
                if(endFrom == '=') {
                    // For a key ending in '=', the old value is skipped up to a control char,
                    // blank or '>' or the end, and that stopper is kept, e.g. "<a size=10>" with
                    // "size=" to "size=20" gives "<a size=20>".
                    numChar = last < lenOld ? oldString.charAt(last) : ' ';
                    while(numChar > 0x20 && numChar !='>' && last < lenOld) {
                        last++;
                        numChar = last < lenOld ? oldString.charAt(last) : ' ';
                    } /*end wait for blank or > */
                } /*end handling = as last char*/

                //search again
                where = oldString.indexOf(from, last);
            } /*end while there*/
            newSB = newSB + oldString.substring(last, lenOld); //add trailer
        } /*end make one pass thru*/
        return newSB;
    } /*end replaceAll*/

    /**Thus method renames a File to a new name - overwriting one if it exists.
                 * @param oldFileName is the old file's name
                 * @param newFileName is the new File's name.*/
    public void renameFile(String oldFileName, String newFileName) {
        File oldFD = new File(oldFileName);
        File newFD = new File(newFileName); //make the filename

        // An existing target is deleted first; both delete and rename results are only printed as
        // booleans, never thrown.
        if (newFD.exists()) System.out.println("delete " + newFD + "=" + newFD.delete()); //delete the old one
        System.out.println("rename " + oldFD + " to " + newFD + "=" + oldFD.renameTo(newFD)); //rename it
    } /*end renameFile*/

    /**Thus method deletes a File it it exists. Displays result on the console. if you wish to suppress messages, catch output
                 @param fileName is the file's name
      */
    public void deleteFile(String fileName) {
        File delFD = new File(fileName); //this defines it
        if (delFD.exists()) {
            System.out.println("delete " + delFD + "=" + delFD.delete());
        } else {
            System.out.println("File: " + fileName + " does not exist.");
        }
    } /*end delete File*/

    //this returns an int for the purposes of comparing strings, Integer.MIN_VALUE if not a number
    public int getInt(String parmNumber) {
        try {
            return Integer.parseInt(parmNumber);
        } catch (NumberFormatException e) {
            // Input that is null or not a whole number gives Integer.MIN_VALUE, the same value as
            // the text "-2147483648".
            return Integer.MIN_VALUE;
        } /*end catch*/
    } /*end getInt*/
} //end class
