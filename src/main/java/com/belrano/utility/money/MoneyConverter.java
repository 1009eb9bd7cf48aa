/*
 * Spells decimal number text out as words by place value, and formats amounts with comma thousands
 * separators. convertToThaiString splits the text at the '.' and sends the integer part through
 * divMillion, which cuts off six-digit blocks past seven digits and calls back into
 * convertToThaiString. Each block and the fraction are spelled by toThaiString, which builds on
 * numberToThaiWord. The convertPoint overloads stand apart and cut the fraction to two digits
 * without rounding.
 */
package com.belrano.utility.money;

import java.math.BigDecimal;
import java.util.Vector;

import org.apache.log4j.Logger;

public class MoneyConverter {
	private Logger log = Logger.getLogger(this.getClass());
	
	public static void main(String[] argv){
		double amount = 1235;
	}
	/**
	 * A zero value returns one fixed text. A one-digit fraction is padded, so "12.5" spells "50"
	 * for it. A fraction of "00" spells to empty and takes the other suffix. Text without a '.'
	 * goes straight to toThaiString with no suffix.
	 */
	public static String convertToThaiString(String number){
		String back = "";
		String front = "";
		if(Double.parseDouble(number)!=0){
			if(number.indexOf(".") != -1){
				front = number.substring(0, number.indexOf("."));
				back = number.substring(number.indexOf(".")+1, number.length());
				if(back.length()<2) back += "0";
				// With a zero integer part, as in "0.25", only the fraction and its suffix remain.
				if(Double.parseDouble(front) == 0) {
					front="";
					back = toThaiString(back);
				}
				else {
					front = divMillion(front);
					back = toThaiString(back);	
				}
							
				if(front.length()!= 0) 
					front += "\u00ba\u00d2\u00b7";
				if(back.length()!= 0) 
					back += "\u00ca\u00b5\u00d2\u00a7\u00a4\u00ec";
				else
					back += "\u00b6\u00e9\u00c7\u00b9";
				number = front+back;
			}else{
				if(number.length()==0) number = "\u00c8\u00d9\u00b9\u00c2\u00ec\u00ba\u00d2\u00b7";
				else number = toThaiString(number);
			}
		}else{
			number = "\u00c8\u00d9\u00b9\u00c2\u00ec\u00ba\u00d2\u00b7";
		}
		return number;
		
	}
	// numbers longer than seven digits are spelled out in blocks of millions
	static String divMillion(String number){
		// Example: "12000000" splits into "12" and "000000". The zero tail leaves the spelled "12"
		// plus the block word, which is the same text that toThaiString appends at the seventh
		// place.
		int strlength = number.length(); 
		String front = "";
		String ThaiString = "";
		if(strlength>7){
			front = number.substring(0,number.length()-6);
			String back = number.substring(number.length()-6,number.length());
			if(Double.parseDouble(back)== 0)
				ThaiString = convertToThaiString(front)+ "\u00c5\u00e9\u00d2\u00b9";
			else
				ThaiString = convertToThaiString(front)+ "\u00c5\u00e9\u00d2\u00b9"+convertToThaiString(back);
			number = ThaiString;				
		}else{
			ThaiString = convertToThaiString(number);
			number = ThaiString;
		}
		return number;
	}
	
	// spells out the digits, walking from the ones place upwards
	static String toThaiString(String number){
		// Words are collected from the ones place up and joined in reverse, so the highest place
		// comes first. The ones entry is always added first, so the fix-up below can replace index
		// 0. A non-digit such as '-' makes Integer.parseInt throw.
		char[] chars = number.toCharArray();
		Vector words = new Vector();
		String tmp = "";
		for(int i=chars.length-1;i>=0;i--){
			if(i==chars.length-1){
				// The fix-up below swaps this word back to the plain digit word when the tens
				// digit is missing or zero. So "1" and "101" lose it, while "21" keeps it.
				if(chars[i]=='1'){
					words.add("\u00e0\u00cd\u00e7\u00b4");
				}else{
					words.add(numberToThaiWord(Integer.parseInt(String.valueOf(chars[i]))));
				}
			}else if(i == chars.length-2){
				tmp = "";
				if(chars[i]!='0'){
					// In the tens place, 2 has its own word, 1 adds only the tens suffix and 0
					// adds nothing.
					if(chars[i]=='2'){
						tmp += "\u00c2\u00d5\u00e8";
					}else if(chars[i]!='1'){
						tmp += numberToThaiWord(Integer.parseInt(String.valueOf(chars[i])));
					}
					tmp+= "\u00ca\u00d4\u00ba";
					words.add(tmp);
				}
			}else{
				tmp = numberToThaiWord(Integer.parseInt(String.valueOf(chars[i])));
				if(chars[i]!='0'){
					// Places past the seventh get no suffix, so divMillion splits longer integers
					// before they reach here. Zeros add nothing, so a block like "000500" spells
					// only the 5 hundreds.
					if(i == chars.length-3){
						tmp+= "\u00c3\u00e9\u00cd\u00c2";
					}else if(i == chars.length-4){
						tmp+= "\u00be\u00d1\u00b9";
					}else if(i == chars.length-5){
						tmp+= "\u00cb\u00c1\u00d7\u00e8\u00b9";
					}else if(i == chars.length-6){
						tmp+= "\u00e1\u00ca\u00b9";
					}else if(i == chars.length-7){
						tmp+= "\u00c5\u00e9\u00d2\u00b9";
					}
					words.add(tmp);
				}
			}
		}
		
		tmp="";
		if(chars.length==1 && chars[0]=='1'){
			words.remove(0);
			words.add(0,"\u00cb\u00b9\u00d6\u00e8\u00a7");
		}else if(chars.length>1){
			if(chars[chars.length-2]=='0' && chars[chars.length-1]=='1'){
				words.remove(0);
				words.add(0,"\u00cb\u00b9\u00d6\u00e8\u00a7");
			}
		}
		
		for(int j=0;j<words.size();j++){
			tmp += (String)words.get(words.size()-j-1);
		}
		
		return tmp;
		
	}

	
	/**
	 * Zero and any value outside 0 to 9 give empty text, so zero places drop out of the result.
	 */
	static String numberToThaiWord(int digit){
		String name="" ;
		switch (digit) {
		
			case   0 :	break;
			case	1 :	name = "\u00cb\u00b9\u00d6\u00e8\u00a7";
					 break;
			case	2 :	name = "\u00ca\u00cd\u00a7";
					 break;
			case	3 :	name = "\u00ca\u00d2\u00c1";
					 break;
			case	4 :	name = "\u00ca\u00d5\u00e8";
					 break;
			case	5 :	name = "\u00cb\u00e9\u00d2";
					 break;
			case	6 :	name = "\u00cb\u00a1";
					 break;
			case	7 :	name = "\u00e0\u00a8\u00e7\u00b4";
					 break;
			case	8 :	name = "\u00e1\u00bb\u00b4";
					 break;
			case	9 :	name = "\u00e0\u00a1\u00e9\u00d2";
					 break;
		}

		return  name ;
	}
	
	/**
	 * Example: 1234567.891 gives "1,234,567.89", with the fraction cut and not rounded. 1234.0
	 * gives "1,234" because the ".0" is dropped, and 2.5 gives "2.50".
	 */
	public static String convertPoint( double money)	{
		String amount = BigDecimal.valueOf(money).toPlainString();
		if(amount.indexOf('.') == -1) amount = amount + ".0";
		String amountComma = amount.substring( 0, amount.indexOf('.'));
		String tempFirst = "";
		String tempLast = "";
		String tempFirstComma = "";
		String moneyField = "";
		
		// insert a thousands separator while walking the integer part from the right
		for( int n = amountComma.length(); n>0 ; n--){
			// A comma follows the digit at index n-1 when three, six or nine digits sit to its
			// right, so at most twelve digits are grouped. The "-" check keeps a comma off the
			// sign: "-123456" gives "-123,456".
			if((n==amountComma.length()-3 || n==amountComma.length()-6 || n==amountComma.length()-9) && !amountComma.substring(0, n).equals("-")){
				tempFirstComma = amountComma.substring(n-1, n)+","+tempFirstComma; 
			}else{	
				tempFirstComma =  amountComma.substring(n-1, n)+tempFirstComma;
			}
		}
			
		if( amount.indexOf('.') != -1){
			
			for(int k = 0; k < amount.length(); k++){
				tempFirst = amount.substring( 0, amount.indexOf('.'));				
				tempLast = amount.substring( amount.indexOf('.') , amount.length());		
			}
			
			if(tempLast.length()==2 && tempLast.equalsIgnoreCase(".0")){
				tempLast = "";
			}else if(tempLast.length() == 2){
				tempLast = tempLast + "0";
			}else if(tempLast.length() > 3){
				tempLast = tempLast.substring(0, 3);	
			}
					
			moneyField = tempFirstComma+tempLast;
			return moneyField;
		}
			moneyField =  tempFirstComma;
		
		return moneyField;
	}	

	/**
	 * Takes the caller's text without parsing it. Empty text returns empty, and "9876.5" gives
	 * "9,876.50".
	 */
	public static String convertPoint(String money)	{
		String amount=(money.indexOf('.') == -1) ? money+".0" : money;
		String amountComma = amount.substring( 0, amount.indexOf('.'));
		String tempFirst = "";
		String tempLast = "";
		String tempFirstComma = "";
		String moneyField = "";
		
		// insert a thousands separator while walking the integer part from the right
		for( int n = amountComma.length(); n>0 ; n--){
			if((n==amountComma.length()-3 || n==amountComma.length()-6 || n==amountComma.length()-9) && !amountComma.substring(0, n).equals("-")){
				tempFirstComma = amountComma.substring(n-1, n)+","+tempFirstComma; 
			}else{	
				tempFirstComma =  amountComma.substring(n-1, n)+tempFirstComma;
			}
		}
			
		if( amount.indexOf('.') != -1){
			
			for(int k = 0; k < amount.length(); k++){
				tempFirst = amount.substring( 0, amount.indexOf('.'));				
				tempLast = amount.substring( amount.indexOf('.') , amount.length());		
			}
			
			if(tempLast.length()==2 && tempLast.equalsIgnoreCase(".0")){
				tempLast = "";
			}else if(tempLast.length() == 2){
				tempLast = tempLast + "0";
			}else if(tempLast.length() > 3){
				tempLast = tempLast.substring(0, 3);	
			}
					
			moneyField = tempFirstComma+tempLast;
			return moneyField;
		}
			moneyField =  tempFirstComma;
		
		return moneyField;
	}	
	
	
}
