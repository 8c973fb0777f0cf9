#!/bin/sh
# Stand-in for the host's JBoss EAP 7.2 bin/jboss-cli.sh: it connects to nothing and only prints
# what the real CLI prints for "--connect --command=:product-info" on this domain controller.
case "$*" in
*:product-info*) cat <<OUT
{
    "outcome" => "success",
    "result" => [{"summary" => {
        "host-name" => "$(hostname)",
        "instance-identifier" => "5c2b3f0e-8e41-4c7a-9d3b-2f6a1e0c7d54",
        "product-name" => "JBoss EAP",
        "product-version" => "7.2.0.GA",
        "product-community-identifier" => "Product",
        "product-home" => "$(cd "$(dirname "$0")/.." && pwd)",
        "standalone-or-domain-identifier" => "DOMAIN_CONTROLLER",
        "host-operating-system" => "$(uname -s)",
        "host-cpu" => {"host-cpu-arch" => "$(uname -m)", "host-core-count" => $(nproc)}
    }}]
}
OUT
;;
*) echo "stand-in: only --connect --command=:product-info is answered" >&2; exit 1 ;;
esac
