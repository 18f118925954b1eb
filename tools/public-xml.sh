#!/bin/sh
# Writes values/public.xml under $2 from R.java ($1): one <public> a field, with the id R.java holds,
# so that aapt gives each resource that very id. Style fields name styles with dots.
set -e
mkdir -p "$2/values"
awk '
/public static final class/ { type = $5 }
/public static int/ {
    name = $4
    if (type == "style") gsub(/_/, ".", name)
    printf "    <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>\n", type, name, $6
}
BEGIN { print "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>" }
END { print "</resources>" }
' "$1" > "$2/values/public.xml"
