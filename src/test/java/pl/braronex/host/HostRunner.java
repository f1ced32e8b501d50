/*
 * Installs a ByteBuddy agent once per JVM, in the runner's static initializer, and its transformer
 * rewrites every class under com/google/android/gles_jni/ as it loads. Each native method there
 * gets a body that returns a default value, so EGL and GL setup runs on the host JVM without a
 * native library behind it. Returning null from transform leaves every other class unchanged.
 */
package pl.braronex.host;

import java.lang.instrument.ClassFileTransformer;
import java.security.ProtectionDomain;
import net.bytebuddy.agent.ByteBuddyAgent;
import org.junit.runners.model.InitializationError;
import org.objectweb.asm.*;
import org.robolectric.RobolectricTestRunner;

/** Robolectric runner that turns the JNI methods of Android's EGL/GL classes into plain stubs. */
public class HostRunner extends RobolectricTestRunner {
   static {
      ByteBuddyAgent.install().addTransformer(new ClassFileTransformer() {
         @Override
         public byte[] transform(ClassLoader l, String name, Class<?> c, ProtectionDomain d, byte[] b) {
            return name != null && name.startsWith("com/google/android/gles_jni/") ? stubNatives(b) : null;
         }
      });
   }

   public HostRunner(Class<?> test) throws InitializationError { super(test); }

   /** Natives return 0/false/null; eglChooseConfig reports one config (num_config[0] = 1) and true. */
   static byte[] stubNatives(byte[] bytes) {
      ClassWriter w = new ClassWriter(ClassWriter.COMPUTE_MAXS);
      new ClassReader(bytes).accept(new ClassVisitor(Opcodes.ASM9, w) {
         @Override
         public MethodVisitor visitMethod(int acc, String name, String desc, String sig, String[] ex) {
            // Non-native methods are copied unchanged into the writer.
            if ((acc & Opcodes.ACC_NATIVE) == 0) return super.visitMethod(acc, name, desc, sig, ex);
            // Clearing ACC_NATIVE lets the method carry the code written below.
            MethodVisitor m = super.visitMethod(acc & ~Opcodes.ACC_NATIVE, name, desc, sig, ex);
            m.visitCode();
            Type ret = Type.getReturnType(desc);
            if (name.equals("eglChooseConfig")) {
               // getArgumentsAndReturnSizes packs the argument slots, this included, above two
               // bits; shifted down and less one, it is the slot of the last argument, the int[]
               // num_config, whose element 0 is set to 1 before true (1) is returned.
               m.visitVarInsn(Opcodes.ALOAD, (Type.getArgumentsAndReturnSizes(desc) >> 2) - 1);
               m.visitInsn(Opcodes.ICONST_0);
               m.visitInsn(Opcodes.ICONST_1);
               m.visitInsn(Opcodes.IASTORE);
               m.visitInsn(Opcodes.ICONST_1);
            } else {
               switch (ret.getSort()) {
                  case Type.VOID: break;
                  case Type.LONG: m.visitInsn(Opcodes.LCONST_0); break;
                  case Type.FLOAT: m.visitInsn(Opcodes.FCONST_0); break;
                  case Type.DOUBLE: m.visitInsn(Opcodes.DCONST_0); break;
                  case Type.OBJECT: case Type.ARRAY: m.visitInsn(Opcodes.ACONST_NULL); break;
                  // Covers int, boolean, char, byte and short, all returned as 0 or false.
                  default: m.visitInsn(Opcodes.ICONST_0);
               }
            }
            // getOpcode picks the matching return: IRETURN, LRETURN, FRETURN, DRETURN, ARETURN, or
            // RETURN for void.
            m.visitInsn(ret.getOpcode(Opcodes.IRETURN));
            // COMPUTE_MAXS recomputes the stack and local sizes, so these zeros are ignored;
            // straight-line code needs no stack map frames, hence the 0 flags below.
            m.visitMaxs(0, 0);
            m.visitEnd();
            // Null because the new body is already written; nothing from the native original is
            // left to copy.
            return null;
         }
      }, 0);
      return w.toByteArray();
   }
}
