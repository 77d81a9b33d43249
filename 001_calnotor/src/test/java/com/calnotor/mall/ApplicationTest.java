/*
 * Boots Application on a random port and uses the StorageOperation FMybatisTemplate bean directly,
 * without HTTP, to run the bill-attachment select.
 */
package com.calnotor.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.calnotor.omd.storage.FMybatisTemplate;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.context.ApplicationContext;
import org.springframework.test.context.junit4.SpringRunner;

/** The server's own Spring context comes up against MariaDB and its storage template runs a statement. */
@RunWith(SpringRunner.class)
@SpringBootTest(classes = Application.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
public class ApplicationTest {
	/**
	 * Picked by the same bean name that BasicComponent.getStorageOperations looks up.
	 */
	@Autowired
	@Qualifier("StorageOperation")
	private FMybatisTemplate storage;

	@Autowired
	private ApplicationContext context;

	@Test
	public void storageOperationRunsAStatement() {
		// The global rule service must be registered under this bean name.
		assertNotNull(context.getBean("mall.common.globrule"));
		Map<String, Object> key = new HashMap<String, Object>();
		// Parameters of business.select_billattachment: enterprise 0 and a bill number that no
		// seeded row uses, so the select must succeed and return an empty list.
		key.put("ent_id", "0");
		key.put("billno", "no-such-bill");
		List<Map<String, Object>> rows = storage.getSqlSessionTemplate().selectList("business.select_billattachment", key);
		assertEquals(0, rows.size());
	}
}
