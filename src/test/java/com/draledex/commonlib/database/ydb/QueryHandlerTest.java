/*
 * Runs QueryHandler against a fresh in-memory H2 database for each test. setUp creates the person
 * table and adds two rows, and tearDown closes the connection. Row kim fills every column; row lee
 * has a null note and score, so the tests can check how SQL NULL comes back. Each test covers one
 * family of calls: update counts, rows as beans, rows as string maps, first-column values, and the
 * debug, logging and dry-run modes.
 */
package com.draledex.commonlib.database.ydb;

import java.sql.Connection;
import java.sql.DriverManager;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import junit.framework.TestCase;

public class QueryHandlerTest extends TestCase {

	/**
	 * Person has no note property, so the note column is skipped. score is an Integer so that SQL
	 * NULL can stay null, while age is a plain int.
	 */
	public static class Person {
		private String name;
		private int age;
		private Integer score;

		public String getName() { return name; }
		public void setName(String name) { this.name = name; }
		public int getAge() { return age; }
		public void setAge(int age) { this.age = age; }
		public Integer getScore() { return score; }
		public void setScore(Integer score) { this.score = score; }
	}

	private Connection conn;
	private QueryHandler qh = new QueryHandler();

	protected void setUp() throws Exception {
		// An unnamed H2 in-memory database is private to this connection and is dropped when it
		// closes, so each test starts from the same two rows.
		conn = DriverManager.getConnection("jdbc:h2:mem:");
		qh.executeUpdate(conn, "create table person (name varchar(20), age int, note varchar(20), score int)");
		qh.executeUpdate(conn, "insert into person values (?, ?, ?, ?)", new Object[] { "kim", new Integer(30), "a", new Integer(90) });
		// The test expects null parameters to be stored as SQL NULL.
		qh.executeUpdate(conn, "insert into person values (?, ?, ?, ?)", new Object[] { "lee", new Integer(25), null, null });
	}

	protected void tearDown() throws Exception {
		conn.close();
	}

	public void testExecuteUpdateCountsRows() throws Exception {
		assertEquals(2, qh.executeUpdate(conn, "update person set note = 'b'"));
		assertEquals(1, qh.executeUpdate(conn, "update person set note = ? where name = ?", new Object[] { null, "kim" }));
		assertEquals(0, qh.executeUpdate(conn, "delete from person where age > ?", new Object[] { new Integer(99) }));
		// The null bound to note in the previous line reads back as null, not as an empty string.
		assertNull(qh.executeToString(conn, "select note from person where name = 'kim'"));
	}

	public void testRowsIntoBeans() throws Exception {
		List list = qh.executeToBeanList(conn, "select name, age, note, score from person order by age", Person.class);
		assertEquals(2, list.size());
		assertEquals("lee", ((Person) list.get(0)).getName());
		assertEquals(30, ((Person) list.get(1)).getAge());
		// lee sorts first at age 25. Its NULL score is skipped, so the Integer field keeps its
		// null.
		assertNull(((Person) list.get(0)).getScore());
		assertEquals(new Integer(90), ((Person) list.get(1)).getScore());
		Person kim = (Person) qh.executeToBean(conn, "select * from person where name = ?", new Object[] { "kim" }, Person.class);
		assertEquals(30, kim.getAge());
		// No matching row gives null for a single bean, but an empty list for a bean list.
		assertNull(qh.executeToBean(conn, "select * from person where age > 99", Person.class));
		assertTrue(qh.executeToBeanList(conn, "select * from person where name = ?", new Object[] { "x" }, Person.class).isEmpty());
	}

	public void testRowsIntoStringMaps() throws Exception {
		List rows = qh.executeToMapList(conn, "select name, age from person order by age");
		assertEquals(2, rows.size());
		// Map keys are column labels as H2 reports them, in upper case. Values are strings, so age
		// reads back as "30".
		assertEquals("lee", ((Map) rows.get(0)).get("NAME"));
		assertEquals("30", ((Map) rows.get(1)).get("AGE"));
		Map lee = qh.executeToMap(conn, "select name, note from person where age = ?", new Object[] { new Integer(25) });
		assertEquals("lee", lee.get("NAME"));
		// A NULL column still appears as a key, mapped to null.
		assertTrue(lee.containsKey("NOTE"));
		assertNull(lee.get("NOTE"));
		assertNull(qh.executeToMap(conn, "select * from person where age > 99"));
	}

	public void testFirstColumnValues() throws Exception {
		assertEquals(Arrays.asList(new String[] { "lee", "kim" }),
				Arrays.asList(qh.executeToStringArray(conn, "select name from person order by age")));
		assertEquals("kim", qh.executeToString(conn, "select name from person where age = ?", new Object[] { new Integer(30) }));
		assertNull(qh.executeToString(conn, "select note from person where name = 'lee'"));
		assertEquals(Arrays.asList(new Integer[] { new Integer(25), null }),
				Arrays.asList(qh.executeToIntegerArray(conn, "select case when age < 30 then age end from person order by age")));
		assertEquals(new Integer(30), qh.executeToInteger(conn, "select max(age) from person"));
		assertNull(qh.executeToInteger(conn, "select age from person where name = ?", new Object[] { "x" }));
	}

	public void testDebugTypes() throws Exception {
		QueryHandler debug = new QueryHandler(QueryHandler.TYPE_DEBUGABLE_EXECUTE);
		assertEquals("kim", debug.executeToString(conn, "select name from person where name=? and age=?",
				new Object[] { "kim", new Integer(30) }));
		// In the recorded query, string parameters appear quoted and numbers appear bare.
		assertEquals("select name from person where name='kim' and age=30", debug.getQueryString());

		final StringBuffer logged = new StringBuffer();
		// A custom QueryLogger receives the query with its parameters filled in.
		QueryHandler logging = new QueryHandler(new QueryLogger() {
			public void logDebugQuery(String sql) {
				logged.append(sql);
			}
		});
		assertEquals(1, logging.executeUpdate(conn, "delete from person where age=?", new Object[] { new Integer(25) }));
		assertEquals("delete from person where age=25", logged.toString());

		QueryHandler dryRun = new QueryHandler(QueryHandler.TYPE_DO_LOG_AND_NO_EXECUTE);
		// The dry-run mode returns -1 for updates and null for queries without running them. The
		// count of 1 shows that only the delete of lee ran.
		assertEquals(-1, dryRun.executeUpdate(conn, "delete from person"));
		assertNull(dryRun.executeToMapList(conn, "select * from person"));
		assertEquals(new Integer(1), qh.executeToInteger(conn, "select count(*) from person"));
		// A plain handler leaves the recorded query empty.
		assertEquals("", qh.getQueryString());
	}

	public void testLogWithoutParametersKeepsQuestionMark() throws Exception {
		QueryHandler debug = new QueryHandler(QueryHandler.TYPE_DO_LOG_AND_EXECUTE);
		// With no parameters, a ? inside a string literal is left as it is.
		assertEquals("a?b", debug.executeToString(conn, "select 'a?b'"));
		assertEquals("select 'a?b'", debug.getQueryString());
	}
}
