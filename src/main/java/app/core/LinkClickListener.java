/*
 * Opens one of several fixed web targets when a view is tapped, picking it by the action number
 * given at construction. Each case from 1 to 5 decrypts a stored string with Decryptor.decrypt,
 * parses the result as a URI, and starts an ACTION_VIEW activity through the holder's context. Any
 * other number does nothing.
 */
package app.core;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.lw.analoglauncher.Launcher.ContextHolder;

import helpers.Decryptor;

public final class LinkClickListener implements View.OnClickListener {
    /**
     * Selects the switch case; cases 1 and 2 decrypt the identical string, so they open the same
     * target.
     */
    public final int action;
    /**
     * Only its context field is used, as the context that starts the viewing activity.
     */
    public final ContextHolder host;

    public LinkClickListener(ContextHolder host, int action) {
        this.action = action;
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        switch (this.action) {
            case 1:
                try {
                    host.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Decryptor.decrypt("bwkYFDN8CQK13K3yqoY3eVzkBW2CMYsNqsMBTgslIdRsNla2zmFkI8guoFMrvTWSwzSc+1RwbMMVvvL3dsp1xW9M+dJ5ktpsQr94tS8LRG7LivxU0qY9n2IZvPm5GBPB2yuPCrHV8I254HlUspZPk0MkyFDa6jjpvGGNCMCdQuw="))));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 2:
                try {
                    host.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Decryptor.decrypt("bwkYFDN8CQK13K3yqoY3eVzkBW2CMYsNqsMBTgslIdRsNla2zmFkI8guoFMrvTWSwzSc+1RwbMMVvvL3dsp1xW9M+dJ5ktpsQr94tS8LRG7LivxU0qY9n2IZvPm5GBPB2yuPCrHV8I254HlUspZPk0MkyFDa6jjpvGGNCMCdQuw="))));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 3:
                try {
                    host.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Decryptor.decrypt("fiP0gdQF4MvoIuqd+Dm9Hh9SSlA3gI1dxJo3kDKL+IcvyGzXbY5KYEdhxduy1eSTUv9PIEKsmAJUKRZtNY7M2kB3ExR06tqVViuwASLk4eKl6LPi7IXFQUNwBumHyNsnAzeiMFothwkI4EeY34Hdh9nKM911C/0vlX0ZUbLt5u8="))));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 4:
                try {
                    host.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Decryptor.decrypt("ZY4TTnFidxNRNetQVeyg9jq+6eF/fJs75wRn99gaAqPjML5rG13LdDm13OekEEwrSRs2R52nvfjlki4BRsgj60mgI5Oug9a5O/FPiAsSbrgDT64TbEg6rh0ES06l818GvtEFhJnNAePgqnn+rZCGKqxnRzqmZ/Q5BlAKwgLywWA="))));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 5:
                try {
                    host.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Decryptor.decrypt("YzGCrKtpri1m0NoU7a+KpuVoVqJ2Q5Tt5bZllAYGv2Rj/9CI8xYAfFZhpsDtomHGfaCPzEpRId9iGW5W8EBPl4vCFI5d66UiXF4oxMJ9PIf3NAoPQERYaWsg8OQNQ6mrLzf9dq+qI1zQ9xKmJtzeiJ568dAhRyJyHG3ARPrYIXo="))));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            // Action numbers outside 1 to 5 fall through and do nothing.
            default:
        }
    }
}
