.printnow "Hello"
.function greet(name) {
	.printnow "Hi " + name
}
.var a = greet("Ann")
.var b = greet("Bob")
.var v = Vector(1, 2, 3)
.var w = Vector(4, 5, 6)
.printnow v + w
.printnow v - w
.printnow "dot " + v * w
.printnow v.X(w)
.printnow v * 2
.printnow v / 2
.printnow "get " + v.get(1) + " " + v.getX()
.printnow "eq " + (v == w) + " " + (v != w)
.struct Point {x, y}
.var p = Point(1, 2)
.printnow p.getStructName() + p.getFieldNames() + p.getNoOfFields()
.printnow "x " + p.x + " " + p.get("y")
.var s = p.set(0, 5)
.printnow "x " + p.get(0) + " " + Point().x
.var f = LoadBinary("data.bin", "C64FILE, Code=$1, Data=$3")
.printnow "size " + f.getSize() + " " + f.getCodeSize() + " " + f.getDataSize()
.printnow "byte " + f.getCode(1) + " " + f.ugetCode(1)
