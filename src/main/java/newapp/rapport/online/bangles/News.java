/*
 * Holds one news entry: its title, description and date as plain strings.
 */
package newapp.rapport.online.bangles;

public class News {
    String title;
    String desc;
    String date;

    public News(String title, String desc, String date) {
        this.title = title;
        this.desc = desc;
        this.date = date;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getDate() {
        return date;
    }
}
