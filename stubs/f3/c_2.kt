// Stand-in for the connection result.
package f3

class c_2
