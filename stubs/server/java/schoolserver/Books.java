package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The stand-in server's book lists (data/books.json, classes.json, school.json): book_list (the
 * classes), get_book_list (a class's books), all_library_book (all books, three a page) and
 * book_download (a class's books under the school's name and address).
 */
class Books {
    static final int PAGE = 3;

    static void register(SchoolServer server) {
        server.on("book_list", request -> server.table("classes"));
        server.on("get_book_list", request -> ofClass(server, request));
        server.on("all_library_book", request -> {
            JsonArray books = server.table("books");
            int page = request.get("current_page").getAsInt();
            JsonArray rows = new JsonArray();
            for (int i = (page - 1) * PAGE; i >= 0 && i < Math.min(books.size(), page * PAGE); i++) {
                JsonObject book = book(server, books.get(i));
                book.addProperty("current_page", page);
                book.addProperty("total_page", (books.size() + PAGE - 1) / PAGE);
                rows.add(book);
            }
            return rows;
        });
        server.on("book_download", request -> {
            JsonObject answer = new JsonObject();
            answer.add("school_info", server.table("school").get(0));
            answer.add("book_list", ofClass(server, request));
            JsonArray classInfo = new JsonArray();
            JsonObject schoolClass = server.find("classes", "id", request.get("class_id").getAsString());
            if (schoolClass != null) {
                classInfo.add(schoolClass);
            }
            answer.add("class_info", classInfo);
            return answer;
        });
    }

    static JsonArray ofClass(SchoolServer server, JsonObject request) {
        JsonArray rows = new JsonArray();
        for (JsonElement row : server.table("books")) {
            if (row.getAsJsonObject().get("class_id").getAsString().equals(request.get("class_id").getAsString())) {
                rows.add(book(server, row));
            }
        }
        return rows;
    }

    /** A book as the app reads it: title, writer_name and the link to its file. */
    static JsonObject book(SchoolServer server, JsonElement row) {
        JsonObject book = row.getAsJsonObject().deepCopy();
        book.addProperty("link", server.url() + "books/" + book.get("file").getAsString());
        return book;
    }
}
