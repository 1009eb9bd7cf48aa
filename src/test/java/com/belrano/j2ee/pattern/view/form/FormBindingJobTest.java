/*
 * Tests FormHandler.populateFormFieldToModel on a small form. Request parameters named
 * F_<property>[_<nested>]_<TYPE> are converted and set on the form, including a nested model that
 * starts null. An empty date clears the field, and an unknown nested property raises
 * NoMatchingAttributeFoundException.
 */
package com.belrano.j2ee.pattern.view.form;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.belrano.cache.data.TableLookupCacheDataM;
import com.belrano.j2ee.pattern.util.DisplayFormatUtil;
import com.belrano.j2ee.pattern.view.form.exception.NoMatchingAttributeFoundException;
import com.belrano.test.FakeRequest;

import java.util.Date;

import javax.servlet.http.HttpServletRequest;

import org.junit.Test;

/** FormHandler.populateFormFieldToModel binds F_ fields through HTMLFormFieldToModelConverter. */
public class FormBindingJobTest {

	/**
	 * Adds a nested model and a Date to FormHandler. The required hooks return true or do nothing,
	 * so only the binding is exercised.
	 */
	public static class CacheForm extends FormHandler {
		private TableLookupCacheDataM cacheM;
		private Date expiry;

		public TableLookupCacheDataM getCacheM() { return cacheM; }
		public void setCacheM(TableLookupCacheDataM cacheM) { this.cacheM = cacheM; }
		public Date getExpiry() { return expiry; }
		public void setExpiry(Date expiry) { this.expiry = expiry; }
		public boolean validInSessionScope() { return true; }
		public boolean validateForm(HttpServletRequest request) { return true; }
		public void postProcessForm(HttpServletRequest request) {}
		public void setProperties(HttpServletRequest request) {}
		public void clearForm() {}
	}

	@Test
	public void fieldsReachTheModel() throws Exception {
		CacheForm form = new CacheForm();
		// sql is set as a String, db is parsed from "7", and "06062004" is read as ddMMyyyy.
		// "action" has no F_ prefix, and the call still succeeds.
		form.populateFormFieldToModel(FakeRequest.create("F_cacheM_sql_STRING", "select 1", "F_cacheM_db_INTEGER", "7",
				"F_expiry_DATE", "06062004", "action", "save"));
		// cacheM was null before the call, so the binding must create the nested model itself.
		assertEquals("select 1", form.getCacheM().getSql());
		assertEquals(7, form.getCacheM().getDb());
		assertEquals("06/06/2004", DisplayFormatUtil.datetoString(form.getExpiry()));
		// An empty date value sets the field to null rather than leaving the earlier date.
		form.populateFormFieldToModel(FakeRequest.create("F_expiry_DATE", ""));
		assertNull(form.getExpiry());

		try {
			// The nested model has no owner property, so binding must fail instead of skipping the
			// field.
			form.populateFormFieldToModel(FakeRequest.create("F_cacheM_owner_STRING", "x"));
			fail("no field owner in the model");
		} catch (NoMatchingAttributeFoundException expected) {
		}
	}
}
