package com.belrano.utility.money;

import java.math.BigDecimal;

/**
 * Formats amounts from the plain text of the number, with comma thousands separators; all three
 * methods read digits from that text, and round in decimal arithmetic on that text only.
 */
public class Money{	
	/**
	 * Always shows two decimals; extra digits are cut without rounding. Separators go in only
	 * before the last 3 and 6 integer digits. Example: 1234567.5 gives "1,234,567.50", 12.345
	 * gives "12.34".
	 */
	public static String convert( double money)	{
		String amount = BigDecimal.valueOf(money).toPlainString();
		if(amount.indexOf('.') == -1) amount = amount + ".0";
		// This is taken before the '.' check below, so the text must contain a '.'; the plain
		// form of a whole amount gets ".0".
		String amountComma = amount.substring( 0, amount.indexOf('.'));
		String tempFirst = "";
		String tempLast = "";
		String tempFirstComma = "";
		String moneyField = "";
		
		// insert a thousands separator while walking the integer part from the right
		for( int n = amountComma.length(); n>0 ; n--){
			// n counts digits still to emit, so the comma lands after the digit at index n-1.
			// Example: "1234567" gets commas when n is 4 and 1, giving "1,234,567".
			if((n==amountComma.length()-3 || n==amountComma.length()-6) && !amountComma.substring(0, n).equals("-")){
				tempFirstComma = amountComma.substring(n-1, n)+","+tempFirstComma; 
			}else{	
				tempFirstComma =  amountComma.substring(n-1, n)+tempFirstComma;
			}
		}
			
		if( amount.indexOf('.') != -1){
			
			for(int k = 0; k < amount.length(); k++){
				tempFirst = amount.substring( 0, amount.indexOf('.'));				
				tempLast = amount.substring( amount.indexOf('.')+1 , amount.length());		
			}
			
			// String.valueOf writes 12.5 with one decimal digit, so it is padded and the result
			// always shows two.
			if(tempLast.length()==1){
				tempLast = tempLast + "0";
			} else if(tempLast.length() > 2){
				tempLast = tempLast.substring(0, 2);	
			}
					
			moneyField = tempFirstComma+"."+tempLast;
			return moneyField;
		}
			moneyField =  tempFirstComma+".00";
		
		return moneyField;
	}	

	/**
	 * Allows up to three separators. A zero fraction is dropped entirely; otherwise the result
	 * keeps two decimals, rounded half up on the third. Example: 5.0 gives "5", 12.5 gives
	 * "12.50", 1.234 gives "1.23".
	 */
	public static String convertPoint( double money)	{
		String amount = BigDecimal.valueOf(money).toPlainString();
		if(amount.indexOf('.') == -1) amount = amount + ".0";
		String amountComma = amount.substring( 0, amount.indexOf('.'));
		String tempFirst = "";
		String tempLast = "";
		String tempFirstComma = "";
		String moneyField = "";
		int roundUp = 0;
		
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
				// Unlike in convert, tempLast keeps the '.', so the length tests below are one
				// more than the digit count.
				tempLast = amount.substring( amount.indexOf('.') , amount.length());
				// third decimal digit decides whether the second one is rounded up
				if((amount.length() - amount.indexOf("."))>3){
					roundUp = Integer.parseInt(amount.substring(amount.indexOf(".")+3,amount.indexOf(".")+4));
				}
			}
			
			// String.valueOf writes every whole double with ".0", so whole amounts come out with
			// no fraction.
			if(tempLast.length()==2 && tempLast.equalsIgnoreCase(".0")){
				tempLast = "";
			}else if(tempLast.length() == 2){
				tempLast = tempLast + "0";
			}else if(tempLast.length() > 3){
				// Rounds the whole amount half up to two decimals in decimal arithmetic, so a
				// carry reaches the integer part, and formats that text.
				if(roundUp>=5){		
					return convertPoint(new BigDecimal(amount).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
				}else { 
					tempLast = tempLast.substring(0, 3);		
				}
			}
					
			moneyField = tempFirstComma+tempLast;
			return moneyField;
		}
			moneyField =  tempFirstComma;
		
		return moneyField;
	}	

	/**
	 * Applies the same rules to the text as given, so the digits are read without a floating-point
	 * conversion first.
	 */
	public static String convertPoint(String money)	{
		String amount="";		
		// Integer text gets ".0" so it takes the whole-amount branch: "1500" gives "1,500".
		if(money.indexOf('.') == -1){
			amount= money+".0";
		}
		else{
			amount=money;
		}
		String amountComma = amount.substring( 0, amount.indexOf('.'));
		String tempFirst = "";
		String tempLast = "";
		String tempFirstComma = "";
		String moneyField = "";
		int roundUp = 0;
		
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
				// third decimal digit decides whether the second one is rounded up
				if((amount.length() - amount.indexOf("."))>3){
					roundUp = Integer.parseInt(amount.substring(amount.indexOf(".")+3,amount.indexOf(".")+4));
				}
			}
			
			if(tempLast.length()==2 && tempLast.equalsIgnoreCase(".0")){
				tempLast = "";
			}else if(tempLast.length() == 2){
				tempLast = tempLast + "0";
			}else if(tempLast.length() > 3){
				if(roundUp>=5){		
					return convertPoint(new BigDecimal(amount).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
				}else { 
					tempLast = tempLast.substring(0, 3);		
				}
			}
					
			moneyField = tempFirstComma+tempLast;
			return moneyField;
		}
			moneyField =  tempFirstComma;
		
		return moneyField;
	}	
}
