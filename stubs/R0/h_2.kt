// Stand-in for the connection holder: c the client, or null.
package R0

class h_2(@JvmField var c: d4.j?)
