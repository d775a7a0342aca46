/*
 * Writes messages to standard output, each prefixed with "out ".
 */
package anima;

public final class Log {
  public static void out(String _message) {
    System.out.println("out " + _message);
  }
}
