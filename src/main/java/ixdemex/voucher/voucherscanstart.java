/*
 * Declares an empty class with no fields or methods.
 */
package ixdemex.voucher;

public class voucherscanstart {
}
