/*
 * Loads system records into a lookup cache: each result row becomes a SystemProperties holding its
 * SYSTEM_ID, SYSTEM_NAME and CREATED_DATE and is appended to the list held by
 * TableLookupCacheDataM.
 */
package com.obbera.cache;

import com.belrano.cache.data.TableLookupCacheDataM;
import com.obbera.j2ee.view.form.properties.SystemProperties;

import java.sql.ResultSet;
import java.sql.SQLException;

public class SystemCacheDataM  extends TableLookupCacheDataM{

	public SystemCacheDataM(){
		super();
	}
	
	public SystemCacheDataM(String className, String sql, int db) {
		super(className, sql, db);
	}	

	@Override
	public void populateCacheObjects(ResultSet rs) throws SQLException {
		// Reads to the end of the result set and appends to the list as it stands; the list is not
		// cleared here.
		while(rs.next()) {
			SystemProperties  cacheData = new SystemProperties();
			cacheData.setSystemId(rs.getString("SYSTEM_ID"));
			cacheData.setSystemName(rs.getString("SYSTEM_NAME"));
			// getDate returns null for a SQL NULL value.
			cacheData.setCreateDate(rs.getDate("CREATED_DATE"));
			
			this.getCacheObjects().add(cacheData);
		}
		
	}
}
