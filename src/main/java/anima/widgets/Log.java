/*
 * Prints messages to standard output, prefixed "_: " by out and "nout " by nout.
 */
package anima.widgets;

final public class Log
 {
  public static void out( String _message )
   {
     System.out.println( "_: " + _message );
   }

    public static void nout( String _message )
     {
       System.out.println( "nout " + _message );
     }
 }
