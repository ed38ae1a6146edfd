/*
 * Stand-in for the launcher's string decryptor: it decodes nothing. The real key is not part of
 * this source, so each Base64 blob is handed back as it is and every check against a decrypted
 * value fails, as the package check in Launcher.onCreate does here.
 */
package helpers;

public final class Decryptor
{
    /**
     * Returns the argument unchanged, null included.
     */
    public static String decrypt(String encrypted)
    {
        return encrypted;
    }
}
