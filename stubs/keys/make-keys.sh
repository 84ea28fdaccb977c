#!/usr/bin/env bash
# Test key material for cryptocore (stand-in for a real Kalkan key): an RSA key with a self-signed
# certificate in <target>/<keyUID>.p12 (PKCS12, protected by PIN), where KalkanKeyStore looks it up
# (CryptoCore.KeystorePath / CryptoCore.DefaultKeyUID), and the same certificate as a trusted root
# <caDir>/<keyUID>.cer for ValidationKeyStore (CryptoCore.CAStorePath; empty means KeystorePath).
# Usage: make-keys.sh <target folder> <key UID> <PIN> [CA folder, default: target folder]
set -euo pipefail

if [ $# -lt 3 ]; then
    echo "usage: $0 <target folder> <key UID> <PIN> [CA folder]" >&2
    exit 2
fi
target=$1 uid=$2 pin=$3 ca=${4:-$1}
keytool=keytool
[ -n "${JAVA_HOME:-}" ] && [ -x "$JAVA_HOME/bin/keytool" ] && keytool=$JAVA_HOME/bin/keytool

mkdir -p "$target" "$ca"
store="$target/$uid.p12"
rm -f "$store"
"$keytool" -genkeypair -noprompt -alias "$uid" -keyalg RSA -keysize 2048 -sigalg SHA256withRSA \
    -dname "CN=NeoFiscal NFD test key $uid" -validity 3650 \
    -storetype PKCS12 -keystore "$store" -storepass "$pin" -keypass "$pin"
"$keytool" -exportcert -rfc -alias "$uid" -keystore "$store" -storetype PKCS12 -storepass "$pin" \
    -file "$ca/$uid.cer"
echo "key store: $store"
echo "CA store:  $ca/$uid.cer"
