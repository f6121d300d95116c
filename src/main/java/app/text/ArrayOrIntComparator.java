/*
 * Comparator whose kind picks the rule. Kind 0 orders byte arrays, shorter arrays first and then
 * by signed byte values. Any other kind orders Integers with -1 before every other value.
 */
package app.text;

import app.media.FormatOrder;

import java.util.Comparator;

public final class ArrayOrIntComparator implements Comparator {
    public final int kind;

    public ArrayOrIntComparator(int i) {
        this.kind = i;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        int i = 0;
        switch (this.kind) {
            case 0:
                byte[] bArr = (byte[]) obj;
                byte[] bArr2 = (byte[]) obj2;
                if (bArr.length != bArr2.length) {
                    // Length decides first, so a 2-byte array sorts before every 3-byte array,
                    // whatever the contents.
                    return bArr.length - bArr2.length;
                }
                for (int i2 = 0; i2 < bArr.length; i2++) {
                    byte first = bArr[i2];
                    byte second = bArr2[i2];
                    if (first != second) {
                        // Bytes are signed, so 0x80 (-128) sorts before 0x01.
                        return first - second;
                    }
                }
                return 0;
            default:
                Integer num = (Integer) obj;
                Integer num2 = (Integer) obj2;
                int[] iArr = FormatOrder.ranks;
                // For example, (-1, 5) gives -1, (5, -1) gives 1 and (-1, -1) gives 0; other pairs
                // subtract, so 3 against 7 gives -4.
                if (num.intValue() == -1) {
                    if (num2.intValue() != -1) {
                        return -1;
                    }
                } else {
                    if (num2.intValue() == -1) {
                        return 1;
                    }
                    i = num.intValue() - num2.intValue();
                }
                return i;
        }
    }
}
