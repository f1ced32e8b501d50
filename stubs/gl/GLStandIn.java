// Stands in for the device's OpenGL ES, because Robolectric draws nothing: GL20 and GL10 proxies
// that hand out fresh ids and the few answers libGDX checks; every other call does nothing.
package gl;

import com.badlogic.gdx.graphics.GL20;
import java.lang.reflect.Array;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import javax.microedition.khronos.opengles.GL10;

public final class GLStandIn {
   private static int lastId;

   public static GL20 gl20() { return make(GL20.class); }

   public static GL10 gl10() { return make(GL10.class); }

   private static <T> T make(Class<T> type) {
      return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, m, a) -> {
         String n = m.getName();
         Class<?> r = m.getReturnType();
         if (n.startsWith("glGen") || n.startsWith("glCreate")) {
            if (r == int.class) return ++lastId;
            IntBuffer ids = (IntBuffer) a[1];
            for (int i = 0; i < (Integer) a[0]; i++) ids.put(ids.position() + i, ++lastId);
            return null;
         }
         if (n.startsWith("glGet") && a != null && a[a.length - 1] instanceof IntBuffer) {
            // Compile and link status always read as success here, even for a broken shader, where
            // a real driver reports failure.
            int p = (Integer) a[a.length - 2];
            ((IntBuffer) a[a.length - 1]).put(0, p == GL20.GL_COMPILE_STATUS || p == GL20.GL_LINK_STATUS ? 1
                  : p == GL20.GL_MAX_TEXTURE_SIZE ? 4096 : 0);
            return null;
         }
         // GL20's glGetString yields an empty string for every name here, where a real driver
         // returns version text.
         if (r == String.class) return type == GL10.class && n.equals("glGetString") && (Integer) a[0] == GL10.GL_VERSION ? "OpenGL ES 2.0" : "";
         if (n.equals("equals")) return proxy == a[0];
         return r.isPrimitive() && r != void.class ? Array.get(Array.newInstance(r, 1), 0) : null;
      }));
   }
}
