/*
 * Screen identifier constants, each string equal to its own field name, grouped by a module prefix
 * and an operation such as Search, Create, View, Update, Print or Payment.
 */
package com.belrano.j2ee.pattern.control;

public class ScreenNames {
	/**
	 * Keep each value identical to its field name when adding screens, as every constant here
	 * does.
	 */
	public static final String INDEX_SCREEN = "INDEX_SCREEN";
	public static final String MAIN_SCREEN = "MAIN_SCREEN";
	public static final String RENTAL_PAYMENT_SCREEN = "RENTAL_PAYMENT_SCREEN";
	
	/**
	 * LI101 is the only LI10x group with Create and Print screens; its Print constant is declared
	 * further down.
	 */
	public static final String LI101_Search_NE_SCREEN = "LI101_Search_NE_SCREEN";
	public static final String LI101_Create_NE_SCREEN = "LI101_Create_NE_SCREEN";
	public static final String LI101_View_NE_SCREEN = "LI101_View_NE_SCREEN";
	public static final String LI101_View_Tech_SCREEN = "LI101_View_Tech_SCREEN";
	public static final String LI101_View_Letter_SCREEN = "LI101_View_Letter_SCREEN";

	/**
	 * LI102 has search plus the same three views as LI101, without create or print.
	 */
	public static final String LI102_Search_NE_SCREEN = "LI102_Search_NE_SCREEN";
	public static final String LI102_View_NE_SCREEN = "LI102_View_NE_SCREEN";
	public static final String LI102_View_Tech_SCREEN = "LI102_View_Tech_SCREEN";
	public static final String LI102_View_Letter_SCREEN = "LI102_View_Letter_SCREEN";

	/**
	 * LI103 pairs its search with an update screen.
	 */
	public static final String LI103_Search_NE_SCREEN = "LI103_Search_NE_SCREEN";
	public static final String LI103_Update_NE_SCREEN = "LI103_Update_NE_SCREEN";
	
	public static final String LI101_Print_SCREEN = "LI101_Print_SCREEN";
	
	
	/**
	 * LI201 has search, create, four views and print; LI202 has search and the same four views;
	 * LI203 has search, payment and print.
	 */
	public static final String LI201_Search_LI_SCREEN = "LI201_Search_LI_SCREEN";
	public static final String LI201_Create_LI_SCREEN = "LI201_Create_LI_SCREEN";
	public static final String LI201_View_Premise_SCREEN = "LI201_View_Premise_SCREEN";
	public static final String LI201_View_Operating_SCREEN = "LI201_View_Operating_SCREEN";
	public static final String LI201_View_StationList_SCREEN = "LI201_View_StationList_SCREEN";
	public static final String LI201_View_Letter_SCREEN = "LI201_View_Letter_SCREEN";
	public static final String LI201_Print_SCREEN = "LI201_Print_SCREEN";
	
	public static final String LI202_Search_LI_SCREEN = "LI202_Search_LI_SCREEN";
	public static final String LI202_View_Premise_SCREEN = "LI202_View_Premise_SCREEN";
	public static final String LI202_View_Operating_SCREEN = "LI202_View_Operating_SCREEN";
	public static final String LI202_View_StationList_SCREEN = "LI202_View_StationList_SCREEN";
	public static final String LI202_View_Letter_SCREEN = "LI202_View_Letter_SCREEN";
	
	public static final String LI203_Search_LI_SCREEN = "LI203_Search_LI_SCREEN";
	public static final String LI203_Payment_SCREEN = "LI203_Payment_SCREEN";
	public static final String LI203_Print_SCREEN = "LI203_Print_SCREEN";
	
	
	public static final String Power_Search_SCREEN = "Power_Search_SCREEN";	
	
	/**
	 * EX101 has a location search, four views and a contract selection screen.
	 */
	public static final String EX101_Search_Location_SCREEN = "EX101_Search_Location_SCREEN";	
	public static final String EX101_View_Location_SCREEN = "EX101_View_Location_SCREEN";	
	public static final String EX101_View_Site_SCREEN = "EX101_View_Site_SCREEN";	
	public static final String EX101_View_Radio_SCREEN = "EX101_View_Radio_SCREEN";	
	public static final String EX101_View_Cell_SCREEN = "EX101_View_Cell_SCREEN";
	public static final String EX101_Select_Contract_SCREEN = "EX101_Select_Contract_SCREEN";	
	
	/**
	 * UA101 covers searching and viewing user details.
	 */
	public static final String UA101_Search_UserDetail_SCREEN = "UA101_Search_UserDetail_SCREEN";	
	public static final String UA101_View_UserDetail_SCREEN = "UA101_View_UserDetail_SCREEN";	
	
	
}
