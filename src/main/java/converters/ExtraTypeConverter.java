/*
 * Converts between Java value types and their stored column form for requery's Converter
 * interface, with the mapping fixed by the constructor's kind. Kinds 0 to 3 map Uri, Currency, URI
 * and URL to strings, and any other kind maps UUID to a 16-byte array. Each of the five interface
 * methods switches on the same kind, so a new kind has to be added to all of them. Null converts
 * to null in both directions.
 */
package converters;

import android.net.Uri;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;
import java.nio.ByteBuffer;
import java.util.Currency;
import java.util.UUID;

import io.requery.Converter;
import io.requery.PersistenceException;

public final class ExtraTypeConverter implements Converter {

    /**
     * Selects the mapping; any value outside 0 to 3, negatives included, gives the UUID mapping.
     */
    public final int kind;

    public ExtraTypeConverter(int i) {
        kind = i;
    }

    @Override
    public Object convertToMapped(Class cls, Object obj) {
        switch (kind) {

            case 0: {
                String s = (String) obj;
                if (s != null) {
                    return Uri.parse(s);
                }
                return null;
            }
            case 1: {
                String str = (String) obj;
                if (str != null) {
                    // Currency.getInstance throws IllegalArgumentException for a string that is
                    // not a known ISO 4217 code.
                    return Currency.getInstance(str);
                }
                return null;
            }
            case 2: {
                String str = (String) obj;
                if (str != null) {
                    // URI.create throws IllegalArgumentException on malformed input, so unlike the
                    // URL case nothing is wrapped here.
                    return URI.create(str);
                }
                return null;
            }
            case 3: {
                String str = (String) obj;
                if (str != null) {
                    try {

                        return new URL(str);

                    } catch (MalformedURLException e) {

                        // The checked MalformedURLException must be wrapped in an unchecked
                        // exception because convertToMapped declares no checked exceptions.
                        throw new PersistenceException(e);

                    }
                }
                return null;
            }
            default: {
                byte[] bArr = (byte[]) obj;
                if (bArr != null) {
                    // Reads the high 64 bits, then the low 64 bits, in big-endian order, reversing
                    // convertToPersisted. An array shorter than 16 bytes throws
                    // BufferUnderflowException.
                    ByteBuffer buffer = ByteBuffer.wrap(bArr);
                    return new UUID(buffer.getLong(), buffer.getLong());
                }
                return null;
            }
        }
    }

    @Override
    public Object convertToPersisted(Object obj) {
        switch (kind) {

            case 0: {
                Uri uri = (Uri) obj;
                if (uri != null) {
                    return uri.toString();
                }
                return null;
            }
            case 1: {
                Currency currency = (Currency) obj;
                if (currency != null) {
                    return currency.getCurrencyCode();
                }
                return null;
            }
            case 2: {
                URI uri2 = (URI) obj;
                if (uri2 != null) {
                    return uri2.toString();
                }
                return null;
            }
            case 3: {
                URL url = (URL) obj;
                if (url != null) {
                    return url.toString();
                }
                return null;
            }
            default: {
                UUID uuid = (UUID) obj;
                if (uuid != null) {
                    byte[] bArr = new byte[16];
                    // ByteBuffer.wrap writes straight into bArr, so after both putLong calls bytes
                    // 0–7 hold the most significant long and bytes 8–15 the least.
                    ByteBuffer buffer = ByteBuffer.wrap(bArr);
                    buffer.putLong(uuid.getMostSignificantBits());
                    buffer.putLong(uuid.getLeastSignificantBits());
                    return bArr;
                }
                return null;
            }
        }
    }

    @Override
    public Class getMappedType() {
        switch (kind) {

            case 0:
                return Uri.class;
            case 1:
                return Currency.class;
            case 2:
                return URI.class;
            case 3:
                return URL.class;
            default:
                return UUID.class;
        }
    }

    @Override
    public Class getPersistedType() {
        switch (kind) {

            case 0:
            case 1:
            case 2:
            case 3:
                return String.class;
            default:
                return byte[].class;
        }
    }

    @Override
    public Integer getPersistedSize() {
        switch (kind) {

            case 0:
                return null;
            case 1:
                // Three is the length of the ISO 4217 code that kind 1 stores.
                return 3;
            case 2:
                return null;
            case 3:
                return null;
            default:
                // Sixteen bytes, two longs, the size of the stored UUID array.
                return 16;
        }
    }
}
