/*
 * Checked exception that only passes an optional message up to Exception.
 */
package com.belrano.utility.date.exception;

public class DateException extends Exception{

	public DateException (){
		super();
	}
		
	public DateException (String message){
		super(message);
	}
}
