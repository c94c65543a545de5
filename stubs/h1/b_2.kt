// Stand-in for the DRM info type.
package h1

class b_2
