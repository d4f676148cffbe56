// Stand-in for the B4X XUI Views utils module: the modules only keep a field of this type.
package ixdemex.voucher;

public class xuiviewsutils {
}
