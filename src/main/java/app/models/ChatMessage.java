/*
 * Plain data holder with public fields; the empty constructor leaves text null and type 0.
 */
package app.models;

/** One message of an AI persona's script: its text and type (1 text, 2 image). */
public class ChatMessage {
    public String text;
    public int type;

    public ChatMessage() {
    }

    public ChatMessage(String text, int type) {
        this.text = text;
        this.type = type;
    }
}
