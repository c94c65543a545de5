// Stand-in for the session's player and metadata types.
package n1

class e_2

class g_2
