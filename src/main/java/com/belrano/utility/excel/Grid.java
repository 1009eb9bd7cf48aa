/*
 * Holds two raw public maps, Row and Column, that callers fill and read directly.
 */
package com.belrano.utility.excel;

import java.util.HashMap;

public class Grid {
public HashMap Row;
public HashMap Column;
}
