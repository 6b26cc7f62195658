/*
 * One short example of a caller of commonlib. Run it from the project's root as the README shows.
 */
import com.draledex.commonlib.database.ydb.QueryHandler;
import com.draledex.commonlib.util.StringUtil;
import com.draledex.commonlib.util.web.WebResourceUtil;
import com.draledex.commonlib.util.web.WebUtil;

import java.sql.Connection;
import java.sql.DriverManager;
import java.util.List;

public class Example {

	/**
	 * Book needs a public no-argument constructor and setters, because ResultSetHandler builds
	 * each bean with newInstance and fills only writable properties whose name equals a column
	 * label ignoring case, so the labels TITLE and PRICE reach title and price.
	 */
	public static class Book {
		private String title;
		private int price;

		public String getTitle() { return title; }
		public void setTitle(String title) { this.title = title; }
		public int getPrice() { return price; }
		public void setPrice(int price) { this.price = price; }
	}

	public static void main(String[] args) throws Exception {
		// A named in-memory H2 database lives only while a connection to it is open, so closing
		// conn at the end discards the book table.
		Connection conn = DriverManager.getConnection("jdbc:h2:mem:example");
		try {
			QueryHandler qh = new QueryHandler();
			qh.executeUpdate(conn, "create table book (title varchar(40), price int)");
			// The array's values are bound in order to the two ? placeholders.
			qh.executeUpdate(conn, "insert into book values (?, ?)", new Object[] { "Java", Integer.valueOf(25000) });
			qh.executeUpdate(conn, "insert into book values (?, ?)", new Object[] { "SQL", Integer.valueOf(18000) });

			// Ordering by price lists SQL (18000) before Java (25000).
			System.out.println("maps   : " + qh.executeToMapList(conn, "select * from book order by price"));
			List books = qh.executeToBeanList(conn, "select * from book order by price", Book.class);
			for (int i = 0; i < books.size(); i++) {
				Book book = (Book) books.get(i);
				System.out.println("bean   : " + book.getTitle() + " " + book.getPrice());
			}

			// The test's debug cases show this mode runs the query and records it with each
			// parameter written in place of its ?. Here the row Java matches: 25000 > 20000 and
			// its title is not SQL.
			QueryHandler logging = new QueryHandler(QueryHandler.TYPE_DO_LOG_AND_EXECUTE);
			logging.executeToString(conn, "select title from book where price > ? and title <> ?",
					new Object[] { Integer.valueOf(20000), "SQL" });
		} finally {
			conn.close();
		}

		System.out.println("paging : " + WebUtil.createPaging(95, 6, 10, 5, "list.jsp", "page"));
		System.out.println("uris   : " + WebResourceUtil.extractUriFromHtml(
				"<a href=\"list.jsp?a=1&amp;b=2\">list</a><img src=\"img/logo.gif\"><script>go('next.html')</script>"));
		// The tests expect "1,234,567" here.
		System.out.println("price  : " + StringUtil.getPrice("1234567"));
		// Adding 2 hours to 23:00 rolls over to the next day, giving 2024-03-16-01-00.
		System.out.println("date   : " + StringUtil.getAddedDate("2024-03-15-23-00", 2, "-"));
	}
}
