// Stand-in for the outside application framework's Log: errors and warnings to System.err, output to
// System.out; the anima and living debug channels are quiet.
package util;

public class Log {

  public static void err(String _message) {
    System.err.println(_message);
  }

  public static void warning(String _message) {
    System.err.println(_message);
  }

  public static void out(String _message) {
    System.out.println(_message);
  }

  public static void anima(String _message) {
  }

  public static void living(String _message) {
  }
}
