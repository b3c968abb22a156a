/*
 * Exposes one JavaScript-callable invokeMethod that relays its string argument to the target
 * object's own invokeMethod through reflection.
 */
package app.webview.bridge;

import android.util.Log;
import android.webkit.JavascriptInterface;

import java.lang.reflect.Method;

public abstract class JavascriptInterfaceProxy {
   public final String name;
   public final Object target;

   public JavascriptInterfaceProxy(Object target, String name) {
      super();
      this.target = target;
      this.name = name;
   }

   /**
    * Forwards the call to the target's own invokeMethod through reflection.
    */
   @JavascriptInterface
   public Object invokeMethod(String argument) {
      Object[] args = new Object[]{argument};
      Object receiver = this.target;
      try {
         Class[] types = new Class[1];

         for(int index = 0; index < 1; index++) {
            // Parameter types come from the arguments' runtime classes, so a null argument throws
            // here and the method returns null.
            types[index] = args[index].getClass();
         }

         // getDeclaredMethod finds only methods declared on the target's own class, not inherited
         // ones. setAccessible lets a private one be called.
         Method method = receiver.getClass().getDeclaredMethod("invokeMethod", types);
         method.setAccessible(true);
         return method.invoke(receiver, args);
      }
      catch(Exception e) {
         Log.w("JavascriptInterfaceProxy", "invokeMethod name= invokeMethod", e);
         return null;
      }
   }
}
