package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The stand-in server's notice board (data/notices.json): general_notice, newest first.
 */
class Notices {
    static void register(SchoolServer server) {
        server.on("general_notice", request -> {
            List<JsonElement> notices = new ArrayList<>();
            server.table("notices").forEach(notices::add);
            notices.sort(Comparator.comparing((JsonElement n) -> n.getAsJsonObject().get("notice_date").getAsString()).reversed());
            JsonArray answer = new JsonArray();
            notices.forEach(answer::add);
            return answer;
        });
    }
}
